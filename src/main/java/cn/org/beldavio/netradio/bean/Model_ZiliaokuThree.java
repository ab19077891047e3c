package cn.org.beldavio.netradio.bean;

/**
 * The third level of the audio library: audio infos and their contents. Only the type of
 * PlayMusicFragment's (unused) list of contents is named by the code.
 */
public class Model_ZiliaokuThree {
    public static class AudioinfosBean {
        public static class ContentsBean {
        }
    }
}
