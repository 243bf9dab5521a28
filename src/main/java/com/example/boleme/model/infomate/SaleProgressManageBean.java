/*
 * Holds sales-progress figures for one organisation and the organisations below it, as nested
 * plain beans where each level is a static class declared inside the one above. Data reaches a
 * child only through its parent's sub list, and the fourth level has no sub field, so the tree
 * stops there. Each level declares its own copy of the same eight text fields plus is_all, with no
 * shared base type, so a field added or renamed on one level exists only on that level. Nothing is
 * computed: getters return the stored value or list reference itself, and setters store what they
 * are given without checks.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Sales-progress figures of an organisation, as a four-level tree:
 * SaleProgressManageBean, SubBeanX, SubBean, SubBeanY. Every value is text.
 * The top level is tagged for ItemHelperFactory.createItems.
 */
@TreeDataType(iClass = SaleProgressManageData1.class)
public class SaleProgressManageBean {
    /**
     * Text key of the organisation at this node; nothing here checks that it is unique among
     * siblings or across levels.
     */
    private String org_id;
    private String org_name;
    /**
     * Stored as given; no code here compares it with the node's real depth, so a node at any level
     * can carry any data_level text.
     */
    private String data_level;
    private String available_point;
    private String report_customers;
    /**
     * Rates are held as text, not numbers, so any arithmetic or comparison needs the caller to
     * parse them, and an unset rate reads back as null rather than zero.
     */
    private String kp_meet_rate;
    private String installed_screen_rate;
    private String trial_seeding_rate;
    /**
     * Set from the request's is_all by the presenter, then copied down level by level.
     */
    private String is_all;
    /**
     * Level-2 children; null until setSub is called, and iterating a null list throws
     * NullPointerException, so code that walks the tree must check it first.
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
     * Returns the text as stored; an unset field gives null, not a default.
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

    public String getKp_meet_rate() {
        return kp_meet_rate;
    }

    public void setKp_meet_rate(String kp_meet_rate) {
        this.kp_meet_rate = kp_meet_rate;
    }

    public String getInstalled_screen_rate() {
        return installed_screen_rate;
    }

    public void setInstalled_screen_rate(String installed_screen_rate) {
        this.installed_screen_rate = installed_screen_rate;
    }

    public String getTrial_seeding_rate() {
        return trial_seeding_rate;
    }

    public void setTrial_seeding_rate(String trial_seeding_rate) {
        this.trial_seeding_rate = trial_seeding_rate;
    }

    /**
     * Reads only this node's copy; a later setIs_all on the parent does not change it, because
     * that setter only assigns the parent's own field.
     */
    public String getIs_all() {
        return is_all;
    }

    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding to or removing from the result
     * changes this node's children.
     */
    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here, and one list passed to several nodes is shared by all of them.
     */
    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Level 2 of the tree, bound by SaleProgressManageData2.
     */
    public static class SubBeanX {
        /**
         * A separate declaration from the top level's org_id; the two share only the name.
         */
        private String org_id;
        private String org_name;
        private String data_level;
        private String available_point;
        private String report_customers;
        private String kp_meet_rate;
        private String installed_screen_rate;
        /**
         * Setters accept any text, null included, with no validation, so this may hold a value
         * that does not parse as a number.
         */
        private String trial_seeding_rate;
        /**
         * Set from the request's is_all by the presenter, then copied down level by level.
         */
        private String is_all;
        /**
         * Level-3 children; SubBean is declared inside this class, so outside code names it
         * SaleProgressManageBean.SubBeanX.SubBean.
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

        public String getKp_meet_rate() {
            return kp_meet_rate;
        }

        public void setKp_meet_rate(String kp_meet_rate) {
            this.kp_meet_rate = kp_meet_rate;
        }

        public String getInstalled_screen_rate() {
            return installed_screen_rate;
        }

        public void setInstalled_screen_rate(String installed_screen_rate) {
            this.installed_screen_rate = installed_screen_rate;
        }

        public String getTrial_seeding_rate() {
            return trial_seeding_rate;
        }

        public void setTrial_seeding_rate(String trial_seeding_rate) {
            this.trial_seeding_rate = trial_seeding_rate;
        }

        public String getIs_all() {
            return is_all;
        }

        /**
         * Only assigns this node's field; pushing the value on to the level-3 children takes one
         * setIs_all call per child, made by the caller.
         */
        public void setIs_all(String is_all) {
            this.is_all = is_all;
        }

        /**
         * Returns the live list, null when no children were set, as at the top level.
         */
        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Level 3 of the tree, bound by SaleProgressManageData3.
         */
        public static class SubBean {
            private String org_id;
            private String org_name;
            private String data_level;
            private String available_point;
            private String report_customers;
            private String kp_meet_rate;
            private String installed_screen_rate;
            private String trial_seeding_rate;
            /**
             * Set from the request's is_all by the presenter, then copied down level by level.
             */
            private String is_all;
            /**
             * Level-4 children; SubBeanY is nested one step deeper, giving it the full name
             * SaleProgressManageBean.SubBeanX.SubBean.SubBeanY.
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

            public String getKp_meet_rate() {
                return kp_meet_rate;
            }

            public void setKp_meet_rate(String kp_meet_rate) {
                this.kp_meet_rate = kp_meet_rate;
            }

            public String getInstalled_screen_rate() {
                return installed_screen_rate;
            }

            public void setInstalled_screen_rate(String installed_screen_rate) {
                this.installed_screen_rate = installed_screen_rate;
            }

            public String getTrial_seeding_rate() {
                return trial_seeding_rate;
            }

            public void setTrial_seeding_rate(String trial_seeding_rate) {
                this.trial_seeding_rate = trial_seeding_rate;
            }

            public String getIs_all() {
                return is_all;
            }

            /**
             * Same one-field assignment as the levels above; the level-4 children keep their own
             * value until each is set.
             */
            public void setIs_all(String is_all) {
                this.is_all = is_all;
            }

            /**
             * Returns the stored list reference, null if never set.
             */
            public List<SubBeanY> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanY> sub) {
                this.sub = sub;
            }

            /**
             * Level 4 of the tree, bound by SaleProgressManageData4.
             */
            public static class SubBeanY {
                /**
                 * Leaf level: SubBeanY declares no sub list, so a walk from the top goes at most
                 * four levels deep and ends here.
                 */
                private String org_id;
                private String org_name;
                private String data_level;
                private String available_point;
                private String report_customers;
                private String kp_meet_rate;
                private String installed_screen_rate;
                private String trial_seeding_rate;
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

                public String getKp_meet_rate() {
                    return kp_meet_rate;
                }

                public void setKp_meet_rate(String kp_meet_rate) {
                    this.kp_meet_rate = kp_meet_rate;
                }

                public String getInstalled_screen_rate() {
                    return installed_screen_rate;
                }

                public void setInstalled_screen_rate(String installed_screen_rate) {
                    this.installed_screen_rate = installed_screen_rate;
                }

                public String getTrial_seeding_rate() {
                    return trial_seeding_rate;
                }

                public void setTrial_seeding_rate(String trial_seeding_rate) {
                    this.trial_seeding_rate = trial_seeding_rate;
                }

                public String getIs_all() {
                    return is_all;
                }

                /**
                 * Last stop of the downward copy of is_all; there are no children below to receive
                 * it.
                 */
                public void setIs_all(String is_all) {
                    this.is_all = is_all;
                }
            }
        }
    }
}
