/*
 * Models one page of recommendations with the response code and msg beside a DataBean of total and
 * rows. Each row names what it points to through an int type and a contentId string, plus a title
 * and summary for display. Callers check code first, then walk getData and getRows, and branch on
 * type to decide which detail view a contentId belongs to.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A page of recommendations (eventRecommend4APP/list): code "0" is success. A row's type says what it
 * recommends: 1 an activity, 2 a personal service, any other value an organisation's service.
 */
public class recommendBean {
    /**
     * code is a string, so the success test must compare with "0" via equals, not ==.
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
        /**
         * Total over all pages; it reads 0 if unset.
         */
        private int total;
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
            /**
             * A row with type 2 points to a personal service. Type 3, or 0 from an unset field,
             * falls into the organisation-service case.
             */
            private int type;
            private String title;
            private String summary;
            /**
             * contentId is the id of whatever type selects, so it only has meaning paired with
             * type.
             */
            private String contentId;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }
        }
    }
}
