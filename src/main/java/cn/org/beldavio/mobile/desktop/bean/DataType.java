package cn.org.beldavio.mobile.desktop.bean;

/**
 * A tile of the publish forms' picture grid: type "end" is a picked picture at imgpath, type "first" the
 * add tile.
 */
public class DataType {
    private final String imgpath;
    private final String type;

    public DataType(String imgpath, String type) {
        this.imgpath = imgpath;
        this.type = type;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getType() {
        return type;
    }
}
