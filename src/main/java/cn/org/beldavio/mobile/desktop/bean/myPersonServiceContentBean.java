/*
 * Carries one person-service order's detail inside a single DataBean: the service it refers to,
 * its end time as an unparsed string, and a status code. status is a plain int, so values outside
 * the listed codes are stored unchecked, and an unset status reads 0, which matches none of them.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * A person-service order's detail (userServiceOrder4App/detail): 1 waiting, 2 done, 3 cancelled,
 * 4 cancelled by the platform.
 */
public class myPersonServiceContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String serviceId;
        private String endTime;
        private int status;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
