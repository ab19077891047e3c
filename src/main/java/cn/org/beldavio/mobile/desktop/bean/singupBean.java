/*
 * Plain holder for a server answer, filled through its setters: code and msg are kept as strings
 * and data carries the payload. No field is checked, so any of them may be null if the answer left
 * it out.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * The answer to a sign-up or an order: flag tells that the sign-up waits for payment of its order.
 */
public class singupBean {
    private String code;
    private String msg;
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
        /**
         * A missing flag reads as false, the default of a boolean field.
         */
        private boolean flag;
        private String orderId;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
