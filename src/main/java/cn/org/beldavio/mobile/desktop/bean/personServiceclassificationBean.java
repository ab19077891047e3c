/*
 * Holds one page of offered person services in the shared BasePageEntity wrapper, typed with this
 * file's RowsBean. Its paging fields come from that class rather than from a DataBean declared
 * here. Each row carries title, category title, a string typeId, tags, unparsed times, an address
 * and an optional portrait.
 */
package cn.org.beldavio.mobile.desktop.bean;

import cn.org.beldavio.launcher.net.response.BasePageEntity;

/**
 * A page of offered person services (userServiceInfo4App/list?status=1). typeId 1 is a need, 2 an
 * offer.
 */
public class personServiceclassificationBean {
    /**
     * The generic wrapper fixes the row type to this file's RowsBean, so no cast is needed when
     * reading rows.
     */
    private BasePageEntity<RowsBean> data;

    public BasePageEntity<RowsBean> getData() {
        return data;
    }

    public void setData(BasePageEntity<RowsBean> data) {
        this.data = data;
    }

    public static class RowsBean {
        private String id;
        private String title;
        /**
         * categoryTitle is the category's display name, kept separate from the row's own title.
         */
        private String categoryTitle;
        /**
         * typeId is a string, so a check for a need compares with "1" via equals. A value such as
         * "3" matches neither listed kind.
         */
        private String typeId;
        private String tags;
        /**
         * Both times are unparsed strings.
         */
        private String startTime;
        private String endTime;
        /**
         * address is free text, kept as sent.
         */
        private String address;
        /**
         * Null when a row has no cover picture.
         */
        private PortraitBean portrait;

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

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }

        public void setPortrait(PortraitBean portrait) {
            this.portrait = portrait;
        }

        /**
         * The cover picture.
         */
        public static class PortraitBean {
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
