/*
 * Wraps one service order's detail in a DataBean: the service id it belongs to and a raw int
 * status, stored as sent with no range check. An unset status reads 0.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * A service order's detail (orgServiceOrderInfo4App/detail).
 */
public class myServiceContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String serviceId;
        private int status;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
