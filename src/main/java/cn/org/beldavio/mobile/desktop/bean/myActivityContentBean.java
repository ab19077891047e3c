/*
 * Holds one activity's detail in a single nested DataBean reached through getData, so every value
 * is read as getData() followed by a field getter. The wrapper adds nothing else, and data stays
 * null until setData runs.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * An activity's detail as the user's own list opens it (activity4App/detail4Activity).
 */
public class myActivityContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private int status;
        private String endTime;
        /**
         * isApply defaults to false, so an unset value reads the same as a plain false.
         */
        private boolean isApply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * The boolean getter keeps the field name isApply and adds an is prefix, which gives
         * isIsApply.
         */
        public boolean isIsApply() {
            return isApply;
        }

        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }
    }
}
