/*
 * Models per-organisation performance figures as a four-level tree of mutable beans. Each level
 * links to the next through its sub list, and the deepest level, SubBeanY, has no sub at all. All
 * four classes carry the same nine text fields, so a figure read at any depth comes back as the
 * raw string it was set to. Nothing is parsed, rounded or totalled across levels. Every field
 * starts null and is set only through its setter.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Per-person screen figures of an organisation, as a four-level tree:
 * PersonScreenBean, SubBeanX, SubBean, SubBeanY. Every value is text.
 * The top level is tagged for ItemHelperFactory.createItems.
 */
@TreeDataType(iClass = PersonScreenData1.class)
public class PersonScreenBean {
    /**
     * Identifier of this node as text. No check ties it to any child's data, and the tree holds no
     * parent references to check it against.
     */
    private String org_id;
    private String org_name;
    /**
     * data_level is stored exactly as given and never compared with the class's actual depth, so a
     * node may claim a level different from where it sits.
     */
    private String data_level;
    /**
     * The figures from available_point through month_real_user_effect are held as strings. A
     * caller that sums or compares them must parse each one and decide what to do with null, empty
     * or non-numeric text.
     */
    private String available_point;
    /**
     * cash_rate is kept in whatever form it arrives; the bean neither adds nor strips a percent
     * sign, nor scales the value.
     */
    private String cash_rate;
    private String cost;
    private String month_profit;
    private String month_real_screen_effect;
    private String month_real_user_effect;
    /**
     * Second-level nodes. This is null until setSub is called, so anyone walking the tree must
     * treat an empty list and null alike as no children.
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

    public String getCash_rate() {
        return cash_rate;
    }

    public void setCash_rate(String cash_rate) {
        this.cash_rate = cash_rate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getMonth_profit() {
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }

    /**
     * Returns the same String that was set, or null if no setter ran; nothing defaults to zero.
     */
    public String getMonth_real_screen_effect() {
        return month_real_screen_effect;
    }

    public void setMonth_real_screen_effect(String month_real_screen_effect) {
        this.month_real_screen_effect = month_real_screen_effect;
    }

    public String getMonth_real_user_effect() {
        return month_real_user_effect;
    }

    public void setMonth_real_user_effect(String month_real_user_effect) {
        this.month_real_user_effect = month_real_user_effect;
    }

    /**
     * Hands back the stored list itself, so changes made through it show up in this bean and in
     * anything else holding the same list.
     */
    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Keeps the caller's list by reference; later edits the caller makes to that list change this
     * node's children too.
     */
    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Level 2 of the tree, bound by PersonScreenData2.
     */
    public static class SubBeanX {
        /**
         * Each level repeats the top level's nine fields one for one. A field added to or renamed
         * on one level must be repeated on the others for the levels to stay alike.
         */
        private String org_id;
        private String org_name;
        private String data_level;
        private String available_point;
        private String cash_rate;
        private String cost;
        private String month_profit;
        private String month_real_screen_effect;
        private String month_real_user_effect;
        /**
         * Third-level nodes of this second-level node, with the same rule as the top level: null
         * means no children.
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

        public String getCash_rate() {
            return cash_rate;
        }

        public void setCash_rate(String cash_rate) {
            this.cash_rate = cash_rate;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getMonth_profit() {
            return month_profit;
        }

        public void setMonth_profit(String month_profit) {
            this.month_profit = month_profit;
        }

        public String getMonth_real_screen_effect() {
            return month_real_screen_effect;
        }

        public void setMonth_real_screen_effect(String month_real_screen_effect) {
            this.month_real_screen_effect = month_real_screen_effect;
        }

        public String getMonth_real_user_effect() {
            return month_real_user_effect;
        }

        public void setMonth_real_user_effect(String month_real_user_effect) {
            this.month_real_user_effect = month_real_user_effect;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * Stores the reference passed in; passing null leaves this node with no children.
         */
        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Level 3 of the tree, bound by PersonScreenData3.
         */
        public static class SubBean {
            /**
             * SubBean is static nested inside SubBeanX, so it can be created without any enclosing
             * instance, and it keeps no pointer back to its parent.
             */
            private String org_id;
            private String org_name;
            private String data_level;
            private String available_point;
            private String cash_rate;
            private String cost;
            private String month_profit;
            private String month_real_screen_effect;
            private String month_real_user_effect;
            /**
             * Fourth-level nodes. SubBeanY ends the chain, so SubBean is the last level able to
             * hold children.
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

            public String getCash_rate() {
                return cash_rate;
            }

            public void setCash_rate(String cash_rate) {
                this.cash_rate = cash_rate;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getMonth_profit() {
                return month_profit;
            }

            public void setMonth_profit(String month_profit) {
                this.month_profit = month_profit;
            }

            public String getMonth_real_screen_effect() {
                return month_real_screen_effect;
            }

            public void setMonth_real_screen_effect(String month_real_screen_effect) {
                this.month_real_screen_effect = month_real_screen_effect;
            }

            public String getMonth_real_user_effect() {
                return month_real_user_effect;
            }

            public void setMonth_real_user_effect(String month_real_user_effect) {
                this.month_real_user_effect = month_real_user_effect;
            }

            /**
             * Returns the live list of leaves. Clearing it leaves this node with no children but
             * does not alter the leaf objects themselves.
             */
            public List<SubBeanY> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanY> sub) {
                this.sub = sub;
            }

            /**
             * Level 4 of the tree, bound by PersonScreenData4.
             */
            public static class SubBeanY {
                /**
                 * This is the leaf level: it holds the same nine figures but no sub list, so any
                 * walk over the tree stops here.
                 */
                private String org_id;
                private String org_name;
                private String data_level;
                private String available_point;
                private String cash_rate;
                private String cost;
                private String month_profit;
                private String month_real_screen_effect;
                /**
                 * No class in this tree declares equals or hashCode, so two nodes with identical
                 * fields are still different objects in a set or as map keys.
                 */
                private String month_real_user_effect;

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

                public String getCash_rate() {
                    return cash_rate;
                }

                public void setCash_rate(String cash_rate) {
                    this.cash_rate = cash_rate;
                }

                public String getCost() {
                    return cost;
                }

                public void setCost(String cost) {
                    this.cost = cost;
                }

                public String getMonth_profit() {
                    return month_profit;
                }

                public void setMonth_profit(String month_profit) {
                    this.month_profit = month_profit;
                }

                public String getMonth_real_screen_effect() {
                    return month_real_screen_effect;
                }

                public void setMonth_real_screen_effect(String month_real_screen_effect) {
                    this.month_real_screen_effect = month_real_screen_effect;
                }

                public String getMonth_real_user_effect() {
                    return month_real_user_effect;
                }

                public void setMonth_real_user_effect(String month_real_user_effect) {
                    this.month_real_user_effect = month_real_user_effect;
                }
            }
        }
    }
}
