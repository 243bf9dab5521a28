/*
 * Models sales and installation figures per organisation as a four-level tree of mutable beans,
 * linked downward through each level's sub list and ending at SubBeanY, which has no sub. Every
 * level carries the same ten text fields. These include is_all, which is stored on each node
 * rather than once for the whole tree. No level reads, totals or checks another. Values come back
 * exactly as they were set, and every field is null until its setter runs.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Sales-management figures of an organisation, as a four-level tree:
 * SaleManageBean, SubBeanX, SubBean, SubBeanY. Every value is text.
 * The top level is tagged for ItemHelperFactory.createItems.
 */
@TreeDataType(iClass = SaleManageData1.class)
public class SaleManageBean {
    /**
     * org_id is plain text with no link check; a node's place in the tree depends only on which
     * sub list holds it.
     */
    private String org_id;
    private String org_name;
    /**
     * data_level is stored as given and is not checked against the real nesting depth.
     */
    private String data_level;
    private String available_point;
    /**
     * report_customers and the three installed_screen counts are strings. Summing them across
     * levels, or checking that the rate matches them, must be done by the caller after parsing,
     * with its own handling of null or bad text.
     */
    private String report_customers;
    private String installed_screen_home;
    private String installed_screen_office;
    private String installed_screen_office_building;
    /**
     * installed_screen_rate is not derived from the installed counts here. It holds whatever
     * string was set, even one that disagrees with them.
     */
    private String installed_screen_rate;
    /**
     * Set from the request's is_all by the presenter, then copied down level by level.
     */
    private String is_all;
    /**
     * Second-level nodes. This is null until setSub runs, so a walker must treat null like an
     * empty list.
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

    /**
     * Returns the same string passed to setAvailable_point, or null; no zero default is supplied.
     */
    public String getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }

    public String getReport_customers() {
        return report_customers;
    }

    public void setReport_customers(String report_customers) {
        this.report_customers = report_customers;
    }

    public String getInstalled_screen_home() {
        return installed_screen_home;
    }

    public void setInstalled_screen_home(String installed_screen_home) {
        this.installed_screen_home = installed_screen_home;
    }

    public String getInstalled_screen_office() {
        return installed_screen_office;
    }

    public void setInstalled_screen_office(String installed_screen_office) {
        this.installed_screen_office = installed_screen_office;
    }

    public String getInstalled_screen_office_building() {
        return installed_screen_office_building;
    }

    public void setInstalled_screen_office_building(String installed_screen_office_building) {
        this.installed_screen_office_building = installed_screen_office_building;
    }

    public String getInstalled_screen_rate() {
        return installed_screen_rate;
    }

    public void setInstalled_screen_rate(String installed_screen_rate) {
        this.installed_screen_rate = installed_screen_rate;
    }

    /**
     * Because is_all is per node, a node whose setter was never called returns null even when its
     * parent holds a value. Nothing in these classes copies it downward.
     */
    public String getIs_all() {
        return is_all;
    }

    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }

    /**
     * Returns the stored list itself; edits made through it change this bean's children directly.
     */
    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Level 2 of the tree, bound by SaleManageData2.
     */
    public static class SubBeanX {
        /**
         * SubBeanX repeats all ten top-level fields one for one. Adding or renaming a field on one
         * level means doing the same on every level for them to stay alike.
         */
        private String org_id;
        private String org_name;
        private String data_level;
        private String available_point;
        private String report_customers;
        private String installed_screen_home;
        private String installed_screen_office;
        private String installed_screen_office_building;
        /**
         * As at the top level, the rate and the counts are separate strings, with no link kept
         * between them.
         */
        private String installed_screen_rate;
        /**
         * Set from the request's is_all by the presenter, then copied down level by level.
         */
        private String is_all;
        /**
         * Third-level nodes of this node; null means no children here too.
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

        public String getReport_customers() {
            return report_customers;
        }

        public void setReport_customers(String report_customers) {
            this.report_customers = report_customers;
        }

        public String getInstalled_screen_home() {
            return installed_screen_home;
        }

        public void setInstalled_screen_home(String installed_screen_home) {
            this.installed_screen_home = installed_screen_home;
        }

        public String getInstalled_screen_office() {
            return installed_screen_office;
        }

        public void setInstalled_screen_office(String installed_screen_office) {
            this.installed_screen_office = installed_screen_office;
        }

        public String getInstalled_screen_office_building() {
            return installed_screen_office_building;
        }

        public void setInstalled_screen_office_building(String installed_screen_office_building) {
            this.installed_screen_office_building = installed_screen_office_building;
        }

        public String getInstalled_screen_rate() {
            return installed_screen_rate;
        }

        public void setInstalled_screen_rate(String installed_screen_rate) {
            this.installed_screen_rate = installed_screen_rate;
        }

        /**
         * Returns this node's own is_all, which may differ from its parent's if the two were set
         * separately.
         */
        public String getIs_all() {
            return is_all;
        }

        public void setIs_all(String is_all) {
            this.is_all = is_all;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * Passing null here drops all children from this node.
         */
        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Level 3 of the tree, bound by SaleManageData3.
         */
        public static class SubBean {
            /**
             * SubBean is static nested inside SubBeanX, so it needs no enclosing instance and
             * keeps no reference to its parent.
             */
            private String org_id;
            private String org_name;
            private String data_level;
            private String available_point;
            private String report_customers;
            private String installed_screen_home;
            private String installed_screen_office;
            private String installed_screen_office_building;
            private String installed_screen_rate;
            /**
             * Set from the request's is_all by the presenter, then copied down level by level.
             */
            private String is_all;
            /**
             * Leaf nodes. SubBeanY has no sub, so this is the last list in the chain.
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

            public String getReport_customers() {
                return report_customers;
            }

            public void setReport_customers(String report_customers) {
                this.report_customers = report_customers;
            }

            public String getInstalled_screen_home() {
                return installed_screen_home;
            }

            public void setInstalled_screen_home(String installed_screen_home) {
                this.installed_screen_home = installed_screen_home;
            }

            public String getInstalled_screen_office() {
                return installed_screen_office;
            }

            public void setInstalled_screen_office(String installed_screen_office) {
                this.installed_screen_office = installed_screen_office;
            }

            public String getInstalled_screen_office_building() {
                return installed_screen_office_building;
            }

            public void setInstalled_screen_office_building(String installed_screen_office_building) {
                this.installed_screen_office_building = installed_screen_office_building;
            }

            public String getInstalled_screen_rate() {
                return installed_screen_rate;
            }

            public void setInstalled_screen_rate(String installed_screen_rate) {
                this.installed_screen_rate = installed_screen_rate;
            }

            /**
             * This third-level node keeps its own is_all; setting the value on a parent does not
             * change it.
             */
            public String getIs_all() {
                return is_all;
            }

            public void setIs_all(String is_all) {
                this.is_all = is_all;
            }

            /**
             * Returns the live leaf list; removing from it removes leaves from this node.
             */
            public List<SubBeanY> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanY> sub) {
                this.sub = sub;
            }

            /**
             * Level 4 of the tree, bound by SaleManageData4.
             */
            public static class SubBeanY {
                /**
                 * This is the leaf level: it has the same ten fields and no child list, so any
                 * walk over the tree ends at these objects.
                 */
                private String org_id;
                private String org_name;
                private String data_level;
                private String available_point;
                private String report_customers;
                private String installed_screen_home;
                private String installed_screen_office;
                private String installed_screen_office_building;
                /**
                 * Even at the leaf, the rate is its own string rather than worked out from the
                 * three installed counts above it.
                 */
                private String installed_screen_rate;
                /**
                 * Set from the request's is_all by the presenter, then copied down level by level.
                 */
                private String is_all;

                /**
                 * A leaf cannot reach its parent, so code that needs the parent's org_id must
                 * carry it down during the walk.
                 */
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

                public String getReport_customers() {
                    return report_customers;
                }

                public void setReport_customers(String report_customers) {
                    this.report_customers = report_customers;
                }

                public String getInstalled_screen_home() {
                    return installed_screen_home;
                }

                public void setInstalled_screen_home(String installed_screen_home) {
                    this.installed_screen_home = installed_screen_home;
                }

                public String getInstalled_screen_office() {
                    return installed_screen_office;
                }

                public void setInstalled_screen_office(String installed_screen_office) {
                    this.installed_screen_office = installed_screen_office;
                }

                public String getInstalled_screen_office_building() {
                    return installed_screen_office_building;
                }

                public void setInstalled_screen_office_building(String installed_screen_office_building) {
                    this.installed_screen_office_building = installed_screen_office_building;
                }

                public String getInstalled_screen_rate() {
                    return installed_screen_rate;
                }

                public void setInstalled_screen_rate(String installed_screen_rate) {
                    this.installed_screen_rate = installed_screen_rate;
                }

                /**
                 * None of the four classes declares equals or hashCode, so two nodes with
                 * identical field values are still distinct objects as map keys or set members.
                 */
                public String getIs_all() {
                    return is_all;
                }

                public void setIs_all(String is_all) {
                    this.is_all = is_all;
                }
            }
        }
    }
}
