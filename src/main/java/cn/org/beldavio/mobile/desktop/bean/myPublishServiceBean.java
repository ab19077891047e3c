/*
 * Models one page of the person services the user published, on the same three levels as the other
 * paged list beans here. The wrapper holds a DataBean, which holds the overall total and this
 * page's rows, and each row may carry a PortraitBean with its cover URL. Unlike the order lists, a
 * row here has a title, content and typeId, with no status or deletedFlag. Unset objects are null
 * and total reads 0.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A page of the person services the user published (userServiceInfo4App/list?userId).
 */
public class myPublishServiceBean {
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
         * total spans all pages. A total of 12 with 12 rows on this page means no further page
         * remains.
         */
        private int total;
        /**
         * Only this page's rows; null if the response left it out.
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
            private String title;
            /**
             * content is kept as given, with no length limit or trimming here.
             */
            private String content;
            private String tags;
            /**
             * Both times stay unparsed strings, so comparing or formatting them is the caller's
             * job.
             */
            private String startTime;
            private String endTime;
            /**
             * typeId is a string, so a comparison needs equals, not ==.
             */
            private String typeId;
            /**
             * portrait may be null when a row has no cover picture set.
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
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
