/*
 * Models the customer-management tree as four nested static classes that carry the same ten text
 * figures and an is_all field at every level. Each of the first three classes holds a list of the
 * next, and SubBeanY has no list, which ends the tree at four levels. Only the top class carries
 * @TreeDataType, naming CustomerManageData1 as its item class; the deeper levels have no
 * annotation here. Because every figure is a String, any sum or rate across levels needs parsing
 * first. Every sub list is null until set.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Customer-management figures of an organisation, as a four-level tree:
 * CustomManageBean, SubBeanX, SubBean, SubBeanY. Every value is text.
 * The top level is tagged for ItemHelperFactory.createItems.
 */
@TreeDataType(iClass = CustomerManageData1.class)
public class CustomManageBean {
    /**
     * A text id; two ids with the same characters may be different String objects, so matching a
     * node by id needs equals rather than ==.
     */
    private String org_id;
    private String org_name;
    /**
     * data_level is text like the figures; any numeric comparison between levels needs
     * Integer.parseInt first, which throws NumberFormatException on text that isn't an integer.
     */
    private String data_level;
    /**
     * available_point and the figures after it hold whatever text was set; nothing here checks the
     * format, so a blank or non-numeric value passes through the getters unchanged.
     */
    private String available_point;
    private String report_customers;
    /**
     * The amounts are text. Parsing them with new BigDecimal keeps the decimals exact where adding
     * doubles might round: "12.50" plus "7.5" gives 20.00.
     */
    private String report_amount;
    private String dealed_customers;
    private String dealed_amount;
    /**
     * conversion_rate is stored as given, not derived: nothing here recomputes it from
     * report_customers and dealed_customers, so setting either of those leaves it unchanged.
     */
    private String conversion_rate;
    private String daily_visit;
    /**
     * Set from the request's is_all by the presenter, then copied down level by level.
     */
    private String is_all;
    /**
     * The level-2 children; null until setSub runs, so a walk down the tree checks for null before
     * iterating.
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

    public String getReport_customers() {
        return report_customers;
    }

    public void setReport_customers(String report_customers) {
        this.report_customers = report_customers;
    }

    public String getReport_amount() {
        return report_amount;
    }

    public void setReport_amount(String report_amount) {
        this.report_amount = report_amount;
    }

    public String getDealed_customers() {
        return dealed_customers;
    }

    public void setDealed_customers(String dealed_customers) {
        this.dealed_customers = dealed_customers;
    }

    public String getDealed_amount() {
        return dealed_amount;
    }

    public void setDealed_amount(String dealed_amount) {
        this.dealed_amount = dealed_amount;
    }

    public String getConversion_rate() {
        return conversion_rate;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
    }

    public String getDaily_visit() {
        return daily_visit;
    }

    public void setDaily_visit(String daily_visit) {
        this.daily_visit = daily_visit;
    }

    public String getIs_all() {
        return is_all;
    }

    /**
     * Sets only this node; the SubBeanX entries under sub keep their own is_all, so the copy down
     * has to call each level's setter in turn.
     */
    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * node's children directly.
     */
    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up in
     * this node.
     */
    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Level 2 of the tree, bound by CustomerManageData2.
     */
    public static class SubBeanX {
        /**
         * Same eleven scalar fields as the top level, in the same order. The four classes share no
         * base type, so a field added at one level must be added by hand to the other three.
         */
        private String org_id;
        private String org_name;
        private String data_level;
        private String available_point;
        private String report_customers;
        /**
         * Nothing here sums the children's report_amount into the parent's; each node's value is
         * whatever was set on it.
         */
        private String report_amount;
        private String dealed_customers;
        private String dealed_amount;
        private String conversion_rate;
        private String daily_visit;
        /**
         * Set from the request's is_all by the presenter, then copied down level by level.
         */
        private String is_all;
        /**
         * The level-3 children. As a static nested class, each SubBean holds no link back to this
         * node, which is why is_all has to be copied into it rather than read from a parent.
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

        public String getReport_amount() {
            return report_amount;
        }

        public void setReport_amount(String report_amount) {
            this.report_amount = report_amount;
        }

        public String getDealed_customers() {
            return dealed_customers;
        }

        public void setDealed_customers(String dealed_customers) {
            this.dealed_customers = dealed_customers;
        }

        public String getDealed_amount() {
            return dealed_amount;
        }

        public void setDealed_amount(String dealed_amount) {
            this.dealed_amount = dealed_amount;
        }

        public String getConversion_rate() {
            return conversion_rate;
        }

        public void setConversion_rate(String conversion_rate) {
            this.conversion_rate = conversion_rate;
        }

        public String getDaily_visit() {
            return daily_visit;
        }

        public void setDaily_visit(String daily_visit) {
            this.daily_visit = daily_visit;
        }

        public String getIs_all() {
            return is_all;
        }

        /**
         * Touches only this node; each SubBean under sub needs its own setIs_all call.
         */
        public void setIs_all(String is_all) {
            this.is_all = is_all;
        }

        /**
         * Returns the live list, so edits through it change this node's SubBean children.
         */
        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * Stores the given list by reference, as the top-level setSub does.
         */
        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Level 3 of the tree, bound by CustomerManageData3.
         */
        public static class SubBean {
            /**
             * This is the third level. The nesting runs SubBeanX, then SubBean, then SubBeanY, so
             * the class names don't follow depth order; from outside this class is written
             * CustomManageBean.SubBeanX.SubBean.
             */
            private String org_id;
            private String org_name;
            private String data_level;
            private String available_point;
            private String report_customers;
            private String report_amount;
            private String dealed_customers;
            private String dealed_amount;
            private String conversion_rate;
            private String daily_visit;
            /**
             * Set from the request's is_all by the presenter, then copied down level by level.
             */
            private String is_all;
            /**
             * The level-4 children, null until set; when this list is null or empty, the node is
             * the last one along its branch.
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

            public String getReport_amount() {
                return report_amount;
            }

            public void setReport_amount(String report_amount) {
                this.report_amount = report_amount;
            }

            public String getDealed_customers() {
                return dealed_customers;
            }

            public void setDealed_customers(String dealed_customers) {
                this.dealed_customers = dealed_customers;
            }

            public String getDealed_amount() {
                return dealed_amount;
            }

            public void setDealed_amount(String dealed_amount) {
                this.dealed_amount = dealed_amount;
            }

            public String getConversion_rate() {
                return conversion_rate;
            }

            public void setConversion_rate(String conversion_rate) {
                this.conversion_rate = conversion_rate;
            }

            public String getDaily_visit() {
                return daily_visit;
            }

            public void setDaily_visit(String daily_visit) {
                this.daily_visit = daily_visit;
            }

            public String getIs_all() {
                return is_all;
            }

            /**
             * Sets only this node; the copy continues into each SubBeanY under sub.
             */
            public void setIs_all(String is_all) {
                this.is_all = is_all;
            }

            /**
             * Returns the live list of SubBeanY entries, not a copy.
             */
            public List<SubBeanY> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanY> sub) {
                this.sub = sub;
            }

            /**
             * Level 4 of the tree, bound by CustomerManageData4.
             */
            public static class SubBeanY {
                /**
                 * The leaf level: SubBeanY repeats the scalar fields but has no sub list, so the
                 * tree stops at four levels and a fifth would need a new class.
                 */
                private String org_id;
                private String org_name;
                private String data_level;
                private String available_point;
                /**
                 * Figures at the leaf are text like those above. Integer.parseInt("42") gives 42
                 * while Integer.parseInt("4.2") throws NumberFormatException, so the parser has to
                 * match the text.
                 */
                private String report_customers;
                private String report_amount;
                private String dealed_customers;
                private String dealed_amount;
                private String conversion_rate;
                private String daily_visit;
                /**
                 * Set from the request's is_all by the presenter, then copied down level by level.
                 */
                private String is_all;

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

                public String getReport_amount() {
                    return report_amount;
                }

                public void setReport_amount(String report_amount) {
                    this.report_amount = report_amount;
                }

                public String getDealed_customers() {
                    return dealed_customers;
                }

                public void setDealed_customers(String dealed_customers) {
                    this.dealed_customers = dealed_customers;
                }

                public String getDealed_amount() {
                    return dealed_amount;
                }

                public void setDealed_amount(String dealed_amount) {
                    this.dealed_amount = dealed_amount;
                }

                public String getConversion_rate() {
                    return conversion_rate;
                }

                public void setConversion_rate(String conversion_rate) {
                    this.conversion_rate = conversion_rate;
                }

                public String getDaily_visit() {
                    return daily_visit;
                }

                public void setDaily_visit(String daily_visit) {
                    this.daily_visit = daily_visit;
                }

                public String getIs_all() {
                    return is_all;
                }

                /**
                 * The last step of the copy down: with no sub list here, nothing lies below to
                 * receive is_all.
                 */
                public void setIs_all(String is_all) {
                    this.is_all = is_all;
                }
            }
        }
    }
}
