/*
 * Holds one page of services inside the shared BasePageEntity wrapper typed with this file's
 * RowsBean. Each row carries title, category title, tags, a toAddress string and an optional
 * PortraitBean with its cover URL. Unset fields are null.
 */
package cn.org.beldavio.mobile.desktop.bean;

import cn.org.beldavio.launcher.net.response.BasePageEntity;

/**
 * A page of services (orgServiceInfo4App/list).
 */
public class serviceBean {
    /**
     * The paging fields come from BasePageEntity, not from this class.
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
        private String categoryTitle;
        private String tags;
        /**
         * toAddress is kept as free text, with no parsing here.
         */
        private String toAddress;
        /**
         * Null when a row has no cover picture, so check it before reading the URL.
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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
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
