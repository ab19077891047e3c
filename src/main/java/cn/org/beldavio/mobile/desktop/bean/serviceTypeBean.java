/*
 * Returns the categories as a flat list straight under data, with no total or paging wrapper,
 * unlike the paged list beans. Each DataBean pairs an id with a title.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * The person-service categories under one parent (userServiceCategory4App/list); code "0" is success.
 */
public class serviceTypeBean {
    /**
     * code is a string, so compare it with "0" via equals.
     */
    private String code;
    private String msg;
    /**
     * data is null, not empty, if the response omitted it.
     */
    private List<DataBean> data;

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
