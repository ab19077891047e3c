/*
 * Holds one page of the user's activities, either published or signed up for. Each row has its
 * ids, title, category, times, address, two status codes and pictures. ambitusObser is the display
 * row with matching fields, where the two statuses become text.
 */
package cn.org.beldavio.mobile.desktop.bean;

import cn.org.beldavio.launcher.net.response.BasePageEntity;

import java.util.List;

/**
 * A page of the user's activities: published (list4Activity) or signed up for (list4MyApply).
 */
public class myActivityBean {
    /**
     * Null until set; check it before reading the rows.
     */
    private BasePageEntity<RowsBean> data;

    public BasePageEntity<RowsBean> getData() {
        return data;
    }

    public void setData(BasePageEntity<RowsBean> data) {
        this.data = data;
    }

    public static class RowsBean {
        /**
         * Both id and activityId are kept as given, and nothing here ties them together, so
         * callers must pick the one their request needs.
         */
        private String id;
        private String activityId;
        private String title;
        private String categoryTitle;
        /**
         * Times stay as the server's strings, with no parsing here.
         */
        private String startTime;
        private String endTime;
        private String toAddress;
        /**
         * An int code, 0 until set; its values are not named in this class.
         */
        private int activityStatus;
        /**
         * An int code, 0 until set; its values are not named in this class.
         */
        private int applyStatus;
        /**
         * May be null or empty, so a row image taken from the first picture needs both checks
         * before get(0).
         */
        private List<BannerInfosBean> bannerInfos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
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

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * Returns the stored list itself, not a copy.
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
