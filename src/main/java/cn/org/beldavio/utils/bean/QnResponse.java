/*
 * Mutable reply bean with an outer status code and a nested DataBean holding the picture's fields;
 * both start null until set.
 */
package cn.org.beldavio.utils.bean;

/**
 * The upload store's answer for one uploaded picture: code "0", and the picture's id and url.
 */
public class QnResponse {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an outer QnResponse instance.
     */
    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
