/*
 * Holds sales performance data as plain string-valued beans in two lists: a flat list of target
 * records, and a tree of target nodes nested up to four levels deep. Each tree level is its own
 * static nested class (SubTargetBean, SubBeanX, SubBean, SubBeanY). Each level holds the same
 * nineteen string fields, and every level except the deepest also holds a child list named sub.
 * Each level carries a TreeDataType annotation that names one of SaleDataItemLevel1 to
 * SaleDataItemLevel4, in depth order. No method computes anything: every getter returns the stored
 * field and every setter overwrites it, so data must be filled in before it is read.
 */
package com.example.boleme.model.infomate;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;

import java.util.List;

/**
 * Root container; both lists start null and stay null until their setters run, so callers must
 * check for null before iterating either one.
 */
public class SaleDataPerformanBean {
    /**
     * Flat entries of AllYearTargetBean; unlike sub_target they carry no child list, so nothing in
     * this list forms a tree.
     */
    private List<AllYearTargetBean> all_year_target;
    /**
     * Top level of the four-level tree: each SubTargetBean may hold SubBeanX children, each of
     * those may hold SubBean children, and each SubBean may hold SubBeanY leaves.
     */
    private List<SubTargetBean> sub_target;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public List<AllYearTargetBean> getAll_year_target() {
        return all_year_target;
    }

    public void setAll_year_target(List<AllYearTargetBean> all_year_target) {
        this.all_year_target = all_year_target;
    }

    /**
     * Returns null rather than an empty list when no tree has been set.
     */
    public List<SubTargetBean> getSub_target() {
        return sub_target;
    }

    /**
     * Keeps the caller's list reference as given; later changes to that list show through this
     * bean.
     */
    public void setSub_target(List<SubTargetBean> sub_target) {
        this.sub_target = sub_target;
    }

    /**
     * A flat record with five of the string fields also found on tree nodes (year, org_id, month,
     * month_goal, month_completed), with no parent id and no child list.
     */
    public static class AllYearTargetBean {
        /**
         * year and month are separate strings, so matching or sorting by period means combining
         * and parsing them; compared as strings, "10" sorts before "9".
         */
        private String year;
        private String org_id;
        private String month;
        /**
         * Goal and completion are strings, not numbers, so any comparison or percentage needs
         * parsing first, and the caller must handle a null or non-numeric value.
         */
        private String month_goal;
        /**
         * Stored as text like month_goal; an unset value reads back as null, not zero.
         */
        private String month_completed;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth_goal() {
            return month_goal;
        }

        public void setMonth_goal(String month_goal) {
            this.month_goal = month_goal;
        }

        public String getMonth_completed() {
            return month_completed;
        }

        public void setMonth_completed(String month_completed) {
            this.month_completed = month_completed;
        }
    }

    /**
     * The annotation sits above a blank line but still applies to SubTargetBean, the next
     * declaration, pairing this first tree level with SaleDataItemLevel1.
     */
    @TreeDataType(iClass = SaleDataItemLevel1.class)

    public static class SubTargetBean {
        /**
         * These fields repeat, in the same order, in SubBeanX, SubBean and SubBeanY, so a field
         * added at one level must also be added at the others for all four levels to expose the
         * same data.
         */
        private String year;
        private String org_id;
        /**
         * The parent is recorded both by this id and by which sub list holds the node; nothing
         * here keeps the id in step with the list a node is placed in.
         */
        private String parent_org_id;
        private String org_name;
        /**
         * org_level and data_level are plain strings; the bean does not relate them to the depth
         * of the class it lives in, so any level value given is stored as is.
         */
        private String org_level;
        private String data_level;
        private String data_type;
        private String month;
        /**
         * The determined and next-period fields are plain strings with no defaults; any unset one
         * reads back as null.
         */
        private String month_determined;
        private String month_local_determined;
        private String next_month_determined;
        private String next_week_determined;
        /**
         * available_point is text as well, so a sum over children has to parse each child's value;
         * no level here adds up its children's figures.
         */
        private String available_point;
        /**
         * A parent node's goal is not computed from its children's goals; each node holds whatever
         * value it was given.
         */
        private String month_goal;
        private String month_completed;
        private String month_local_completed;
        private String month_national_distribute;
        private String month_allopatry_distribute;
        /**
         * month_realization_rate is stored as received and is not derived here from month_goal or
         * month_completed, so changing either of those does not update it.
         */
        private String month_realization_rate;
        /**
         * Second-level children; null until setSub is called, while an empty list means the node
         * exists with no children.
         */
        private List<SubBeanX> sub;

        public String getMonth_determined() {
            return month_determined;
        }

        public void setMonth_determined(String month_determined) {
            this.month_determined = month_determined;
        }

        public String getMonth_local_determined() {
            return month_local_determined;
        }

        public void setMonth_local_determined(String month_local_determined) {
            this.month_local_determined = month_local_determined;
        }

        public String getNext_month_determined() {
            return next_month_determined;
        }

        public void setNext_month_determined(String next_month_determined) {
            this.next_month_determined = next_month_determined;
        }

        public String getNext_week_determined() {
            return next_week_determined;
        }

        public void setNext_week_determined(String next_week_determined) {
            this.next_week_determined = next_week_determined;
        }

        public String getAvailable_point() {
            return available_point;
        }

        public void setAvailable_point(String available_point) {
            this.available_point = available_point;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        /**
         * Returns the parent id as stored; nothing checks that it matches the org_id of the node
         * whose list actually holds this one.
         */
        public String getParent_org_id() {
            return parent_org_id;
        }

        public void setParent_org_id(String parent_org_id) {
            this.parent_org_id = parent_org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_level() {
            return org_level;
        }

        public void setOrg_level(String org_level) {
            this.org_level = org_level;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        /**
         * data_type is free text; no set of allowed values is enforced, so any string passes
         * through to readers.
         */
        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getMonth_goal() {
            return month_goal;
        }

        public void setMonth_goal(String month_goal) {
            this.month_goal = month_goal;
        }

        public String getMonth_local_completed() {
            return month_local_completed;
        }

        public void setMonth_local_completed(String month_local_completed) {
            this.month_local_completed = month_local_completed;
        }

        public String getMonth_national_distribute() {
            return month_national_distribute;
        }

        public void setMonth_national_distribute(String month_national_distribute) {
            this.month_national_distribute = month_national_distribute;
        }

        public String getMonth_allopatry_distribute() {
            return month_allopatry_distribute;
        }

        public void setMonth_allopatry_distribute(String month_allopatry_distribute) {
            this.month_allopatry_distribute = month_allopatry_distribute;
        }

        public String getMonth_completed() {
            return month_completed;
        }

        public void setMonth_completed(String month_completed) {
            this.month_completed = month_completed;
        }

        public String getMonth_realization_rate() {
            return month_realization_rate;
        }

        public void setMonth_realization_rate(String month_realization_rate) {
            this.month_realization_rate = month_realization_rate;
        }

        /**
         * Returns the live child list, so adding to or removing from it changes this node's
         * children directly.
         */
        public List<SubBeanX> getSub() {
            return sub;
        }

        /**
         * Replaces the whole child list; the previous list is no longer referenced by this node.
         */
        public void setSub(List<SubBeanX> sub) {
            this.sub = sub;
        }

        /**
         * Second tree level, paired by its annotation with SaleDataItemLevel2; being a static
         * nested class, it holds no reference to any SubTargetBean instance.
         */
        @TreeDataType(iClass = SaleDataItemLevel2.class)
        public static class SubBeanX {
            private String year;
            private String org_id;
            private String parent_org_id;
            private String org_name;
            private String org_level;
            private String data_level;
            private String data_type;
            private String month;
            private String month_determined;
            private String month_local_determined;
            private String next_month_determined;
            private String next_week_determined;
            private String available_point;
            private String month_goal;
            private String month_completed;
            private String month_local_completed;
            private String month_national_distribute;
            private String month_allopatry_distribute;
            private String month_realization_rate;
            /**
             * Third-level children, typed SubBean; like the level above, null until set.
             */
            private List<SubBean> sub;

            /**
             * Getter and setter pairs on every level are plain field access with no validation,
             * trimming or conversion.
             */
            public String getMonth_determined() {
                return month_determined;
            }

            public void setMonth_determined(String month_determined) {
                this.month_determined = month_determined;
            }

            public String getMonth_local_determined() {
                return month_local_determined;
            }

            public void setMonth_local_determined(String month_local_determined) {
                this.month_local_determined = month_local_determined;
            }

            public String getNext_month_determined() {
                return next_month_determined;
            }

            public void setNext_month_determined(String next_month_determined) {
                this.next_month_determined = next_month_determined;
            }

            public String getNext_week_determined() {
                return next_week_determined;
            }

            public void setNext_week_determined(String next_week_determined) {
                this.next_week_determined = next_week_determined;
            }

            public String getAvailable_point() {
                return available_point;
            }

            public void setAvailable_point(String available_point) {
                this.available_point = available_point;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getOrg_id() {
                return org_id;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            /**
             * As on the level above, no check ties this id to the SubTargetBean whose list holds
             * this node.
             */
            public String getParent_org_id() {
                return parent_org_id;
            }

            public void setParent_org_id(String parent_org_id) {
                this.parent_org_id = parent_org_id;
            }

            public String getOrg_name() {
                return org_name;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public String getOrg_level() {
                return org_level;
            }

            public void setOrg_level(String org_level) {
                this.org_level = org_level;
            }

            public String getData_level() {
                return data_level;
            }

            public void setData_level(String data_level) {
                this.data_level = data_level;
            }

            public String getData_type() {
                return data_type;
            }

            public void setData_type(String data_type) {
                this.data_type = data_type;
            }

            public String getMonth_goal() {
                return month_goal;
            }

            public void setMonth_goal(String month_goal) {
                this.month_goal = month_goal;
            }

            public String getMonth_local_completed() {
                return month_local_completed;
            }

            public void setMonth_local_completed(String month_local_completed) {
                this.month_local_completed = month_local_completed;
            }

            public String getMonth_national_distribute() {
                return month_national_distribute;
            }

            public void setMonth_national_distribute(String month_national_distribute) {
                this.month_national_distribute = month_national_distribute;
            }

            public String getMonth_allopatry_distribute() {
                return month_allopatry_distribute;
            }

            public void setMonth_allopatry_distribute(String month_allopatry_distribute) {
                this.month_allopatry_distribute = month_allopatry_distribute;
            }

            public String getMonth_completed() {
                return month_completed;
            }

            public void setMonth_completed(String month_completed) {
                this.month_completed = month_completed;
            }

            public String getMonth_realization_rate() {
                return month_realization_rate;
            }

            public void setMonth_realization_rate(String month_realization_rate) {
                this.month_realization_rate = month_realization_rate;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            /**
             * Passing null leaves the node with no child list at all, which a reader iterating
             * getSub must guard against, whereas an empty list can be iterated safely.
             */
            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Third tree level, paired with SaleDataItemLevel3; static nesting means a SubBean can
             * be created without any SubBeanX instance.
             */
            @TreeDataType(iClass = SaleDataItemLevel3.class)
            public static class SubBean {
                private String year;
                private String org_id;
                private String parent_org_id;
                private String org_name;
                private String org_level;
                private String data_level;
                private String data_type;
                private String month;
                private String month_determined;
                private String month_local_determined;
                private String next_month_determined;
                private String next_week_determined;
                private String available_point;
                private String month_goal;
                private String month_completed;
                private String month_local_completed;
                private String month_national_distribute;
                private String month_allopatry_distribute;
                private String month_realization_rate;


                /**
                 * Holds the fourth and last level, SubBeanY, which has no sub list of its own.
                 */
                private List<SubBeanY> sub;

                public List<SubBeanY> getSub() {
                    return sub;
                }

                public void setSub(List<SubBeanY> sub) {
                    this.sub = sub;
                }

                public String getMonth_determined() {
                    return month_determined;
                }

                public void setMonth_determined(String month_determined) {
                    this.month_determined = month_determined;
                }

                public String getMonth_local_determined() {
                    return month_local_determined;
                }

                public void setMonth_local_determined(String month_local_determined) {
                    this.month_local_determined = month_local_determined;
                }

                public String getNext_month_determined() {
                    return next_month_determined;
                }

                public void setNext_month_determined(String next_month_determined) {
                    this.next_month_determined = next_month_determined;
                }

                public String getNext_week_determined() {
                    return next_week_determined;
                }

                public void setNext_week_determined(String next_week_determined) {
                    this.next_week_determined = next_week_determined;
                }

                public String getAvailable_point() {
                    return available_point;
                }

                public void setAvailable_point(String available_point) {
                    this.available_point = available_point;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getOrg_id() {
                    return org_id;
                }

                public void setOrg_id(String org_id) {
                    this.org_id = org_id;
                }

                public String getParent_org_id() {
                    return parent_org_id;
                }

                public void setParent_org_id(String parent_org_id) {
                    this.parent_org_id = parent_org_id;
                }

                public String getOrg_name() {
                    return org_name;
                }

                public void setOrg_name(String org_name) {
                    this.org_name = org_name;
                }

                public String getOrg_level() {
                    return org_level;
                }

                public void setOrg_level(String org_level) {
                    this.org_level = org_level;
                }

                public String getData_level() {
                    return data_level;
                }

                public void setData_level(String data_level) {
                    this.data_level = data_level;
                }

                public String getData_type() {
                    return data_type;
                }

                public void setData_type(String data_type) {
                    this.data_type = data_type;
                }

                public String getMonth_goal() {
                    return month_goal;
                }

                public void setMonth_goal(String month_goal) {
                    this.month_goal = month_goal;
                }

                public String getMonth_local_completed() {
                    return month_local_completed;
                }

                public void setMonth_local_completed(String month_local_completed) {
                    this.month_local_completed = month_local_completed;
                }

                public String getMonth_national_distribute() {
                    return month_national_distribute;
                }

                public void setMonth_national_distribute(String month_national_distribute) {
                    this.month_national_distribute = month_national_distribute;
                }

                public String getMonth_allopatry_distribute() {
                    return month_allopatry_distribute;
                }

                public void setMonth_allopatry_distribute(String month_allopatry_distribute) {
                    this.month_allopatry_distribute = month_allopatry_distribute;
                }

                public String getMonth_completed() {
                    return month_completed;
                }

                public void setMonth_completed(String month_completed) {
                    this.month_completed = month_completed;
                }

                public String getMonth_realization_rate() {
                    return month_realization_rate;
                }

                public void setMonth_realization_rate(String month_realization_rate) {
                    this.month_realization_rate = month_realization_rate;
                }

                /**
                 * Deepest level, paired with SaleDataItemLevel4; it declares no sub list, so the
                 * tree ends here and a fifth level cannot be stored.
                 */
                @TreeDataType(iClass = SaleDataItemLevel4.class)
                public static class SubBeanY {
                    /**
                     * Same nineteen string fields as the levels above; only the child list is
                     * absent.
                     */
                    private String year;
                    private String org_id;
                    private String parent_org_id;
                    private String org_name;
                    private String org_level;

                    /**
                     * The blank line above splits the field list but changes nothing; the field
                     * order still matches the other levels.
                     */
                    private String data_level;
                    private String data_type;
                    private String month;
                    private String month_determined;
                    private String month_local_determined;
                    private String next_month_determined;
                    private String next_week_determined;
                    private String available_point;
                    private String month_goal;
                    private String month_completed;
                    private String month_local_completed;
                    private String month_national_distribute;
                    private String month_allopatry_distribute;
                    private String month_realization_rate;

                    public String getMonth_determined() {
                        return month_determined;
                    }

                    public void setMonth_determined(String month_determined) {
                        this.month_determined = month_determined;
                    }

                    public String getMonth_local_determined() {
                        return month_local_determined;
                    }

                    public void setMonth_local_determined(String month_local_determined) {
                        this.month_local_determined = month_local_determined;
                    }

                    public String getNext_month_determined() {
                        return next_month_determined;
                    }

                    public void setNext_month_determined(String next_month_determined) {
                        this.next_month_determined = next_month_determined;
                    }

                    public String getNext_week_determined() {
                        return next_week_determined;
                    }

                    public void setNext_week_determined(String next_week_determined) {
                        this.next_week_determined = next_week_determined;
                    }

                    public String getAvailable_point() {
                        return available_point;
                    }

                    public void setAvailable_point(String available_point) {
                        this.available_point = available_point;
                    }

                    public String getYear() {
                        return year;
                    }

                    public void setYear(String year) {
                        this.year = year;
                    }

                    public String getMonth() {
                        return month;
                    }

                    public void setMonth(String month) {
                        this.month = month;
                    }

                    public String getOrg_id() {
                        return org_id;
                    }

                    public void setOrg_id(String org_id) {
                        this.org_id = org_id;
                    }

                    /**
                     * The only upward link a leaf has, since no node here holds a reference to its
                     * parent object.
                     */
                    public String getParent_org_id() {
                        return parent_org_id;
                    }

                    public void setParent_org_id(String parent_org_id) {
                        this.parent_org_id = parent_org_id;
                    }

                    public String getOrg_name() {
                        return org_name;
                    }

                    public void setOrg_name(String org_name) {
                        this.org_name = org_name;
                    }

                    public String getOrg_level() {
                        return org_level;
                    }

                    public void setOrg_level(String org_level) {
                        this.org_level = org_level;
                    }

                    public String getData_level() {
                        return data_level;
                    }

                    public void setData_level(String data_level) {
                        this.data_level = data_level;
                    }

                    public String getData_type() {
                        return data_type;
                    }

                    public void setData_type(String data_type) {
                        this.data_type = data_type;
                    }

                    public String getMonth_goal() {
                        return month_goal;
                    }

                    public void setMonth_goal(String month_goal) {
                        this.month_goal = month_goal;
                    }

                    public String getMonth_local_completed() {
                        return month_local_completed;
                    }

                    public void setMonth_local_completed(String month_local_completed) {
                        this.month_local_completed = month_local_completed;
                    }

                    public String getMonth_national_distribute() {
                        return month_national_distribute;
                    }

                    public void setMonth_national_distribute(String month_national_distribute) {
                        this.month_national_distribute = month_national_distribute;
                    }

                    public String getMonth_allopatry_distribute() {
                        return month_allopatry_distribute;
                    }

                    public void setMonth_allopatry_distribute(String month_allopatry_distribute) {
                        this.month_allopatry_distribute = month_allopatry_distribute;
                    }

                    public String getMonth_completed() {
                        return month_completed;
                    }

                    public void setMonth_completed(String month_completed) {
                        this.month_completed = month_completed;
                    }

                    /**
                     * Returns the rate as stored, or null if the setter was never called.
                     */
                    public String getMonth_realization_rate() {
                        return month_realization_rate;
                    }

                    /**
                     * Overwrites the rate without touching month_goal or month_completed, so the
                     * three values can disagree.
                     */
                    public void setMonth_realization_rate(String month_realization_rate) {
                        this.month_realization_rate = month_realization_rate;
                    }
                }
            }
        }
    }
}
