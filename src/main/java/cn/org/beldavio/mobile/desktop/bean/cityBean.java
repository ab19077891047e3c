/*
 * Holds the area tree reply as nested lists. Each DataBean is a province with a title and its
 * cities, and each city carries its id, title and parentId. cityJson holds the same three city
 * values flat.
 */
package cn.org.beldavio.mobile.desktop.bean;

import java.util.List;

/**
 * The area tree of cnArea4App/list2tree: provinces, each with its cities.
 */
public class cityBean {
    /**
     * Null until set; an empty list means no provinces.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A province and its cities.
     */
    public static class DataBean {
        private String title;
        /**
         * May be null for a province with no listed cities, so walk it with a null check.
         */
        private List<Area2TreeInfosBean> area2TreeInfos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Area2TreeInfosBean> getArea2TreeInfos() {
            return area2TreeInfos;
        }

        public void setArea2TreeInfos(List<Area2TreeInfosBean> area2TreeInfos) {
            this.area2TreeInfos = area2TreeInfos;
        }

        /**
         * A city: its id and the id of its province.
         */
        public static class Area2TreeInfosBean {
            private String id;
            private String title;
            /**
             * Points at the province. The province DataBean holds no id of its own here, so this
             * field is the only link back to it.
             */
            private String parentId;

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

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
