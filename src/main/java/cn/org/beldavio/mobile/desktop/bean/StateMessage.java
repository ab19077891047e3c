package cn.org.beldavio.mobile.desktop.bean;

/**
 * The server's plain answer: code "0" for success, a message, and a data value read as text (a status, a
 * server time or a flag).
 */
public class StateMessage {
    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
