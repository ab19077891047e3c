package cn.org.beldavio.mobile.desktop.bean;

import android.text.TextUtils;

/**
 * The logged-in user, one for the app: logged in while it has a user id. setUserInfo copies a login
 * reply into it; logging out clears the id.
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private String userid = "";
    private String mobile = "";
    private String real_namestate;
    private loginBean.DataBean.UserDetailBean userDetail;
    private transient loginBean.DataBean userInfo;

    public static UserInfo getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userid);
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid == null ? "" : userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_namestate() {
        return real_namestate;
    }

    public void setReal_namestate(String real_namestate) {
        this.real_namestate = real_namestate;
    }

    public loginBean.DataBean.UserDetailBean getUserDetail() {
        return userDetail;
    }

    public loginBean.DataBean getUserInfo() {
        return userInfo;
    }

    /** Takes the user of a login reply; null leaves the current user as it is. */
    public void setUserInfo(loginBean.DataBean data) {
        if (data == null) {
            return;
        }
        userInfo = data;
        setUserid(data.getId());
        mobile = data.getMobile();
        userDetail = data.getUserDetail();
    }
}
