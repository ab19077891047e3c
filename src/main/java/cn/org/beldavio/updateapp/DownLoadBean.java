package cn.org.beldavio.updateapp;

/**
 * A finished download as DownloadManager reports it: the local file and its status.
 */
public class DownLoadBean {
    private String filePath;
    private int status;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
