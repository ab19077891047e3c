/*
 * Holds one page of a news list reply: a code, a message and a DataBean with the total article
 * count and this page's rows. Each row has an id, a title, a summary, and a reference value with a
 * URL that decides how the article opens. Unlike the BasePageEntity replies, it declares the page
 * structure directly.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * A page of news articles (cmsContent4App/list): code "0" is success. An article with reference 0 is
 * shown by id; any other reference opens referenceUrl.
 */
public class cmfListBean {
    private String code;
    private String msg;
    /**
     * Null until set; check the code and this field before reading the rows.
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

    public static class DataBean {
        /**
         * total counts every matching article, not only the rows here. For example, total 25 at 10
         * rows a page means three pages, with the last holding 5.
         */
        private int total;
        /**
         * Null or empty when a page has no articles; check it before reading rows.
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
            private String summary;
            /**
             * 0 until set, so a row that carries no reference value falls into the open-by-id
             * case.
             */
            private int reference;
            /**
             * Used when reference is not 0; null until set.
             */
            private String referenceUrl;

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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getReference() {
                return reference;
            }

            public void setReference(int reference) {
                this.reference = reference;
            }

            public String getReferenceUrl() {
                return referenceUrl;
            }

            public void setReferenceUrl(String referenceUrl) {
                this.referenceUrl = referenceUrl;
            }
        }
    }
}
