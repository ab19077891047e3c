/*
 * Holds one person service's full detail, with the response's code and msg beside the data. The
 * DataBean keeps title, price and tags as strings, start and end times unparsed, the publisher's
 * userId, and a list of banner pictures, each a BannerUrlsBean with one URL. Unset strings and the
 * list stay null.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A person service's detail (userServiceInfo4App/detail): its publisher and its time.
 */
public class personServiceContentBean {
    /**
     * code and msg are plain strings kept as sent; nothing in this class checks them.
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
         * price is a string, so no numeric format is enforced.
         */
        private String price;
        private String tags;
        /**
         * Times stay unparsed strings; ordering or formatting them is up to the caller.
         */
        private String startTime;
        private String endTime;
        /**
         * userId names the publisher, so a caller can compare it with the current user's id.
         */
        private String userId;
        /**
         * bannerUrls can be null or empty, so check it before reading the first picture.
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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
