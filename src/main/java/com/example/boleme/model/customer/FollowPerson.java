/*
 * Models a two-level pick list: FollowPerson holds ListBean groups, and each group has a name, a
 * check flag, a childSelected flag and a list of ChildBean entries with their own check flag. The
 * flags are independent fields. Nothing here updates a group's check or childSelected when a child
 * changes, so callers must keep them in step.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class FollowPerson {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String code;
        private String name;
        private boolean check;
        /**
         * Stored separately from check, and no code here relates the two, so they can hold any
         * combination.
         */
        private boolean childSelected;
        private List<ChildBean> child;

        /**
         * Sets only name and child; code stays null and both flags start false until their setters
         * run.
         */
        public ListBean(String name, List<ChildBean> child) {
            this.name = name;
            this.child = child;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isChildSelected() {
            return childSelected;
        }

        public void setChildSelected(boolean childSelected) {
            this.childSelected = childSelected;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {

            private String id;
            private String name;
            private boolean check;

            /**
             * Sets name and the initial check state; id stays null until setId is called.
             */
            public ChildBean(String name, boolean check) {
                this.name = name;
                this.check = check;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
