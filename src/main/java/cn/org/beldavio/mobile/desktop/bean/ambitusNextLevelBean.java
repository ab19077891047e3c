/*
 * Holds one page of the activity list reply. Each row describes an activity with its title, tags,
 * summary, details, start and end times, address, fee, quantity, publisher type, category title
 * and pictures. ambitusNextLevelObser has matching display fields, with fee and quantity held as
 * strings and publisherType as publishType.
 */
package cn.org.beldavio.mobile.desktop.bean;

import cn.org.beldavio.launcher.net.response.BasePageEntity;

import java.util.List;

/**
 * A page of activities (activity4App/list4Activity).
 */
public class ambitusNextLevelBean {
    /**
     * Null until set; the rows live inside the page entity, so check this before reaching them.
     */
    private BasePageEntity<RowsBean> data;

    public BasePageEntity<RowsBean> getData() {
        return data;
    }

    public void setData(BasePageEntity<RowsBean> data) {
        this.data = data;
    }

    /**
     * One activity of the page; its strings are null and its numbers 0 until set.
     */
    public static class RowsBean {
        private String id;
        private String title;
        /**
         * tags is one string, not a list; any splitting into single tags happens outside this
         * class.
         */
        private String tags;
        private String summary;
        private String details;
        /**
         * Start and end times stay as the server's strings, with no parsing and no check that the
         * start comes before the end.
         */
        private String startTime;
        private String endTime;
        private String toAddress;
        /**
         * Fee as a double, 0.0 until set.
         */
        private double fee;
        /**
         * Quantity as an int, 0 until set.
         */
        private int quantity;
        /**
         * An int code, 0 until set. Going by ambitusNextLevelObser, 1 is an official activity and
         * 2 a user's, so 0 matches neither.
         */
        private int publisherType;
        private String categoryTitle;
        /**
         * May be null or empty, so a caller that takes the first picture for a row image must
         * check both before calling get(0).
         */
        private List<BannerInfosBean> bannerInfos;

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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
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

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getPublisherType() {
            return publisherType;
        }

        public void setPublisherType(int publisherType) {
            this.publisherType = publisherType;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in the row.
         */
        public List<BannerInfosBean> getBannerInfos() {
            return bannerInfos;
        }

        public void setBannerInfos(List<BannerInfosBean> bannerInfos) {
            this.bannerInfos = bannerInfos;
        }

        /**
         * A picture of the activity.
         */
        public static class BannerInfosBean {
            /**
             * The picture address as text, null until set.
             */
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
