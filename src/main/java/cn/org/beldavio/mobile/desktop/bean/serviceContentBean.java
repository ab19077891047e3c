/*
 * Holds one service's full detail, with the response's code and msg beside the data. The DataBean
 * keeps title, unit, price and tags as strings, the owning orgId, the current user's latest order
 * state as an int, and banner pictures as a list of URL holders. Unset strings and the list stay
 * null.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A service's detail (orgServiceInfo4App/detail). userOrderStatus is the user's latest order of it:
 * 0 none, 1 waiting, 2 bought, 3 and 4 cancelled.
 */
public class serviceContentBean {
    /**
     * code and msg are strings stored as sent and never checked here.
     */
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
        private String id;
        private String title;
        /**
         * unit and price are strings, so price is not parsed into a number here.
         */
        private String unit;
        private String price;
        private String tags;
        /**
         * orgId identifies the organisation offering the service.
         */
        private String orgId;
        /**
         * userOrderStatus is an int, so an unset value reads 0 and means no order, the same as an
         * explicit 0. Values above 4 are stored unchecked.
         */
        private int userOrderStatus;
        /**
         * bannerUrls may be null or empty, so check it before indexing.
         */
        private List<BannerUrlsBean> bannerUrls;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public int getUserOrderStatus() {
            return userOrderStatus;
        }

        public void setUserOrderStatus(int userOrderStatus) {
            this.userOrderStatus = userOrderStatus;
        }

        public List<BannerUrlsBean> getBannerUrls() {
            return bannerUrls;
        }

        public void setBannerUrls(List<BannerUrlsBean> bannerUrls) {
            this.bannerUrls = bannerUrls;
        }

        /**
         * One banner picture, holding only its URL string.
         */
        public static class BannerUrlsBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
