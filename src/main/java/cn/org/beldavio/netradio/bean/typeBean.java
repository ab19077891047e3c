package cn.org.beldavio.netradio.bean;

/**
 * A radio category in the main grid: its name, cover and id (as text, handed on as an extra).
 */
public class typeBean {
    private String name;
    private String img;
    private String category_id;

    public typeBean(String name, String img, String category_id) {
        this.name = name;
        this.img = img;
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCategory_id() {
        return category_id;
    }
}
