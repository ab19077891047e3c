package cn.org.beldavio.speeddial.bean;

/**
 * One call-log row as the call records show it: id, name, number, date label, duration text, type
 * (CallLog.Calls: 1 in, 2 out, 3 missed), whether it is checked, its "new" flag ("1" unread) and the
 * number of rows read with it.
 */
public class CallInfo {
    private String id;
    public String name;
    public String number;
    public String date;
    public String time;
    public int type;
    public boolean ifcheck;
    public String isread;
    private int count;

    public CallInfo(String id, String name, String number, String date, String time, int type, boolean ifcheck,
                    String isread, int count) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.date = date;
        this.time = time;
        this.type = type;
        this.ifcheck = ifcheck;
        this.isread = isread;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsread() {
        return isread;
    }

    public int getType() {
        return type;
    }

    public void setIfcheck(boolean ifcheck) {
        this.ifcheck = ifcheck;
    }
}
