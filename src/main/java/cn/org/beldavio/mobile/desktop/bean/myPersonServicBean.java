/*
 * Models one page of the user's person-service orders on three nested levels. The wrapper holds a
 * DataBean, the DataBean holds the overall total and this page's RowsBean list, and each row may
 * carry a PortraitBean with its cover URL. Readers walk getData, then getRows, then each row's
 * getters. Any object or list left unset is null, and the int fields read 0.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A page of the user's person-service orders (userServiceOrder4App/list).
 */
public class myPersonServicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A page of rows: the total count over all pages, and this page's rows.
     */
    public static class DataBean {
        /**
         * total counts rows over all pages, so it can exceed rows.size(). For example, a total of
         * 25 with 10 rows on this page means 15 more rows lie on other pages.
         */
        private int total;
        /**
         * Holds only the current page's rows; it is null, not an empty list, if never set.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String serviceTitle;
            private String tags;
            /**
             * startTime and endTime are plain strings with no parsing, so any date handling falls
             * to the caller.
             */
            private String startTime;
            private String endTime;
            private String serviceTypeId;
            /**
             * deletedFlag is kept as a raw int that this class never interprets; it reads 0 when
             * unset.
             */
            private int deletedFlag;
            /**
             * status is also a raw int with no range check, so any code the response sends is
             * stored as is.
             */
            private int status;
            /**
             * portrait can be null, so getPortrait().getUrl() needs a null check on the portrait
             * first.
             */
            private PortraitBean portrait;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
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

            public String getServiceTypeId() {
                return serviceTypeId;
            }

            public void setServiceTypeId(String serviceTypeId) {
                this.serviceTypeId = serviceTypeId;
            }

            public int getDeletedFlag() {
                return deletedFlag;
            }

            public void setDeletedFlag(int deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
}
