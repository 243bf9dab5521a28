/*
 * Holds staff statistics for one organisation and the organisations below it, as four nested plain
 * beans linked only through each level's sub list, with the fourth level ending the tree. Every
 * level repeats its own copy of the same seven text fields and shares no base type, so a change to
 * one level's fields does not reach the others. Unlike SaleProgressManageBean there is no is_all
 * field to copy downward. The nested classes reuse the names SubBeanX, SubBean and SubBeanY, yet
 * they are distinct types from the sales-progress ones.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Staff statistics of an organisation, as a four-level tree:
 * StatisticsPersonelBean, SubBeanX, SubBean, SubBeanY. Every value is text.
 * The top level is tagged for ItemHelperFactory.createItems.
 */
@TreeDataType(iClass = StatiscPersonData1.class)
public class StatisticsPersonelBean {
    private String org_id;
    private String org_name;
    /**
     * Kept as given; nothing here checks it against the node's actual depth in the tree.
     */
    private String data_level;
    private String available_point;
    /**
     * The three *_line fields are text like the rest; nothing here sums them or relates them to
     * available_point, so a parent's figures hold only what was set on the parent.
     */
    private String business_line;
    private String product_line;
    private String service_line;
    /**
     * Level-2 children; null until setSub is called, so a walker must check before iterating.
     */
    private List<SubBeanX> sub;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getData_level() {
        return data_level;
    }

    public void setData_level(String data_level) {
        this.data_level = data_level;
    }

    public String getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }

    public String getBusiness_line() {
        return business_line;
    }

    public void setBusiness_line(String business_line) {
        this.business_line = business_line;
    }

    public String getProduct_line() {
        return product_line;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }

    public String getService_line() {
        return service_line;
    }

    public void setService_line(String service_line) {
        this.service_line = service_line;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this node's
     * children.
     */
    public List<SubBeanX> getSub() {
        return sub;
    }

    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Level 2 of the tree, bound by StatiscPersonData2.
     */
    public static class SubBeanX {
        /**
         * StatisticsPersonelBean.SubBeanX is not SaleProgressManageBean.SubBeanX; code that uses
         * both must write the outer class name to tell them apart.
         */
        private String org_id;
        private String org_name;
        private String data_level;
        private String available_point;
        private String business_line;
        private String product_line;
        private String service_line;
        /**
         * Level-3 children of type StatisticsPersonelBean.SubBeanX.SubBean; null until set.
         */
        private List<SubBean> sub;

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        public String getAvailable_point() {
            return available_point;
        }

        public void setAvailable_point(String available_point) {
            this.available_point = available_point;
        }

        public String getBusiness_line() {
            return business_line;
        }

        public void setBusiness_line(String business_line) {
            this.business_line = business_line;
        }

        public String getProduct_line() {
            return product_line;
        }

        public void setProduct_line(String product_line) {
            this.product_line = product_line;
        }

        public String getService_line() {
            return service_line;
        }

        public void setService_line(String service_line) {
            this.service_line = service_line;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * Stores the caller's list by reference, not a copy.
         */
        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Level 3 of the tree, bound by StatiscPersonData3.
         */
        public static class SubBean {
            private String org_id;
            private String org_name;
            private String data_level;
            private String available_point;
            private String business_line;
            private String product_line;
            private String service_line;
            /**
             * Level-4 children; the deepest list in this tree.
             */
            private List<SubBeanY> sub;

            public String getOrg_id() {
                return org_id;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public String getOrg_name() {
                return org_name;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public String getData_level() {
                return data_level;
            }

            public void setData_level(String data_level) {
                this.data_level = data_level;
            }

            public String getAvailable_point() {
                return available_point;
            }

            public void setAvailable_point(String available_point) {
                this.available_point = available_point;
            }

            public String getBusiness_line() {
                return business_line;
            }

            public void setBusiness_line(String business_line) {
                this.business_line = business_line;
            }

            public String getProduct_line() {
                return product_line;
            }

            public void setProduct_line(String product_line) {
                this.product_line = product_line;
            }

            public String getService_line() {
                return service_line;
            }

            public void setService_line(String service_line) {
                this.service_line = service_line;
            }

            /**
             * Returns the live list reference, null when no level-4 children were set.
             */
            public List<SubBeanY> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanY> sub) {
                this.sub = sub;
            }

            /**
             * Level 4 of the tree, bound by StatiscPersonData4.
             */
            public static class SubBeanY {
                /**
                 * Leaf level: no sub field is declared, so a walk from the top stops here after
                 * four levels.
                 */
                private String org_id;
                private String org_name;
                private String data_level;
                private String available_point;
                private String business_line;
                private String product_line;
                private String service_line;

                public String getOrg_id() {
                    return org_id;
                }

                public void setOrg_id(String org_id) {
                    this.org_id = org_id;
                }

                public String getOrg_name() {
                    return org_name;
                }

                public void setOrg_name(String org_name) {
                    this.org_name = org_name;
                }

                public String getData_level() {
                    return data_level;
                }

                public void setData_level(String data_level) {
                    this.data_level = data_level;
                }

                public String getAvailable_point() {
                    return available_point;
                }

                public void setAvailable_point(String available_point) {
                    this.available_point = available_point;
                }

                public String getBusiness_line() {
                    return business_line;
                }

                public void setBusiness_line(String business_line) {
                    this.business_line = business_line;
                }

                public String getProduct_line() {
                    return product_line;
                }

                public void setProduct_line(String product_line) {
                    this.product_line = product_line;
                }

                public String getService_line() {
                    return service_line;
                }

                /**
                 * Accepts any text, null included, without checks, like every setter in the tree.
                 */
                public void setService_line(String service_line) {
                    this.service_line = service_line;
                }
            }
        }
    }
}
