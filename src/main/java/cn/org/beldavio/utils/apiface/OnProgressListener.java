package cn.org.beldavio.utils.apiface;

/**
 * Progress of a download: bytes so far (progress) of the whole file (max); progress reaches max when it is done.
 */
public interface OnProgressListener {
    void updateProgress(int max, int progress);
}
