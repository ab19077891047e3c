/*
 * Mutable bean whose identity rests on six fields only: thread_id, number, body, date, type_search
 * and contact_name. Name, type, header, readStatus, selectstate and msg_count are left out of
 * equals and hashCode. Changing them, for example marking a message read, keeps the bean equal to
 * before and in the same hash bucket.
 */
package cn.org.beldavio.utils.bean;

import java.util.Objects;

/**
 * One SMS (or, in a search, one contact's summary): number, sender, body, date text, type ("1"
 * received, "2" sent), read status and thread id. Two beans are equal when they show the same
 * message or the same summary.
 */
public class MessageBean {
    private String number;
    private String name;
    private String body;
    private String date;
    private String type;
    private String header;
    private String readStatus;
    private String thread_id;
    private int selectstate;
    private String contact_name;
    private String msg_count;
    private String type_search;

    public MessageBean() {
    }

    /**
     * Leaves contact_name, msg_count and type_search null, so beans built here compare on the
     * other four identity fields.
     */
    public MessageBean(String number, String name, String body, String date, String type, String header,
                       String readStatus, String thread_id, int selectstate) {
        this.number = number;
        this.name = name;
        this.body = body;
        this.date = date;
        this.type = type;
        this.header = header;
        this.readStatus = readStatus;
        this.thread_id = thread_id;
        this.selectstate = selectstate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getHeader() {
        return header;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getThread_id() {
        return thread_id;
    }

    public void setThread_id(String thread_id) {
        this.thread_id = thread_id;
    }

    public int getSelectstate() {
        return selectstate;
    }

    public void setSelectstate(int selectstate) {
        this.selectstate = selectstate;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(String msg_count) {
        this.msg_count = msg_count;
    }

    public String getType_search() {
        return type_search;
    }

    public void setType_search(String type_search) {
        this.type_search = type_search;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false with no extra check.
        if (!(o instanceof MessageBean)) {
            return false;
        }
        MessageBean other = (MessageBean) o;
        // Objects.equals counts two nulls as equal. So two beans that differ only outside these
        // six fields are equal, for example the same message held once unread and once read.
        return Objects.equals(thread_id, other.thread_id) && Objects.equals(number, other.number)
                && Objects.equals(body, other.body) && Objects.equals(date, other.date)
                && Objects.equals(type_search, other.type_search) && Objects.equals(contact_name, other.contact_name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal beans at equal hash codes.
        // Calling setNumber, setThread_id, setContact_name or setType_search on a bean held in a
        // HashSet or as a HashMap key leaves it under its old hash.
        return Objects.hash(thread_id, number, body, date, type_search, contact_name);
    }
}
