/*
 * Wraps one published person service's id and status in a DataBean behind getData. status is
 * stored as given with no check, so values other than 1 pass through unchanged, and an unset
 * status reads 0.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * A person service the user published (userServiceInfo4App/detail); status 1 is still offered.
 */
public class myPersonserviceContentPublishBean {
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
    }
}
