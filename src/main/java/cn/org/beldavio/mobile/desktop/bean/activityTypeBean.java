/*
 * Holds a reply of the activity category list: a code, a message and a page of category rows, each
 * row with an id and a title. It has plain fields with getters and setters, filled by whatever
 * parses the reply.
 */
package cn.org.beldavio.mobile.desktop.bean;

import cn.org.beldavio.launcher.net.response.BasePageEntity;

/**
 * A page of activity categories (activity4App/list4Category); code "0" is success.
 */
public class activityTypeBean {
    private String code;
    private String msg;
    /**
     * Null until set, so it may be missing on a failed reply; read it only after the code check
     * and with a null check.
     */
    private BasePageEntity<RowsBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BasePageEntity<RowsBean> getData() {
        return data;
    }

    public void setData(BasePageEntity<RowsBean> data) {
        this.data = data;
    }

    /**
     * One category row; its id and title are both null until set.
     */
    public static class RowsBean {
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
