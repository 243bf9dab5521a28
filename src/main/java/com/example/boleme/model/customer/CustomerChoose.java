/*
 * Two-level choice tree: a list of named groups, each with its own checked flag, a childSelected
 * flag and a list of child options carrying a code, a name and a checked flag. All flags are
 * primitive booleans and start false.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class CustomerChoose {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private boolean checked;
        /**
         * Nothing in this class keeps checked, childSelected and the children's checked flags in
         * step; code that ticks a child must set childSelected and the parent's state itself.
         */
        private boolean childSelected;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        /**
         * The child list is stored by reference and stays null until set, so loops over it need a
         * null check.
         */
        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {

            private String code;
            private String name;
            private boolean checked;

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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
