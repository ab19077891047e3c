/*
 * Holds the detail reply for a single activity: a code, a message and one DataBean with the id,
 * fee, sign-up flag, host id, status and start time. Its primitive fields keep their defaults when
 * never set. A missing status therefore reads as 0, not 2, and a missing flag reads as not signed
 * up.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * An activity's detail (activity4App/detail4Activity); isApply tells whether the user signed up.
 * Status 2 is a cancelled activity.
 */
public class ambitusContentBean {
    private String code;
    private String msg;
    /**
     * Null until set; check it, and the code, before reading the detail.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Fee as a double, 0.0 until set.
         */
        private double fee;
        /**
         * The getter is isIsApply, which keeps the whole field name after the is prefix.
         */
        private boolean isApply;
        private String hostId;
        /**
         * An int code, 0 until set; only 2, a cancelled activity, is named by this class.
         */
        private int status;
        /**
         * Kept as the server's text; no parsing or time-zone handling happens here.
         */
        private String startTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public boolean isIsApply() {
            return isApply;
        }

        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
