package cn.org.beldavio.utils.bean;

/**
 * A file to download: the name it is saved under and the url it comes from.
 */
public class FileInfo {
    private final String name;
    private final String url;

    public FileInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
