/*
 * Holds the login reply: a code, a message and the user as a DataBean with id, mobile and a
 * UserDetailBean carrying orgId and cmsId. UserInfo.setUserInfo copies this DataBean's id, mobile
 * and userDetail into the app-wide user. A null id there becomes "" through setUserid, so isLogin
 * then reports false.
 */
package cn.org.beldavio.mobile.desktop.bean;

/**
 * The login reply of the user API: code "0" is success, data is the user.
 */
public class loginBean {
    private String code;
    private String msg;
    /**
     * Null until set, and UserInfo.setUserInfo ignores null, so a reply without data leaves the
     * current user unchanged.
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

    /**
     * The logged-in user: its id, mobile and the organisation it belongs to.
     */
    public static class DataBean {
        /**
         * Becomes UserInfo's user id; a null or empty value leaves the app logged out.
         */
        private String id;
        private String mobile;
        /**
         * May be null, and UserInfo stores it as given, so readers of UserInfo.getUserDetail must
         * check it before reading orgId or cmsId.
         */
        private UserDetailBean userDetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public UserDetailBean getUserDetail() {
            return userDetail;
        }

        public void setUserDetail(UserDetailBean userDetail) {
            this.userDetail = userDetail;
        }

        /**
         * The organisation and the content site of the user.
         */
        public static class UserDetailBean {
            /**
             * Both ids are strings, null until set.
             */
            private String orgId;
            private String cmsId;

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getCmsId() {
                return cmsId;
            }

            public void setCmsId(String cmsId) {
                this.cmsId = cmsId;
            }
        }
    }
}
