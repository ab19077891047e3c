/*
 * Holds the hot city reply: a plain list of cities, each with the id sent in requests and the
 * title that is shown. It has no code or message field.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * The cities of cnArea4App/hotCity, offered in the city filters.
 */
public class hotCityBean {
    /**
     * Null until set, so read it with a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
