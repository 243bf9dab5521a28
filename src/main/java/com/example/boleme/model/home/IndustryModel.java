/*
 * Holds a two-level tree. Each ValuesBean parent has a name, an ischeck flag and a child list of
 * ChildBean entries, and each child has a code, a name and its own ischeck flag. The two ischeck
 * flags are separate fields, and nothing here links a parent's flag to its children's. Setting a
 * parent's flag therefore leaves every child's flag as it was.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Two-level industry tree; cached with ACache.
 */
public class IndustryModel implements Serializable {
    private List<ValuesBean> values;

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    public static class ValuesBean implements Serializable {
        private String name;
        private boolean ischeck;
        /**
         * child is null until setChild runs, so walking the tree needs a null check at the second
         * level too.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Only ChildBean carries a code; a parent is known only by its name.
         */
        public static class ChildBean implements Serializable {
            private String code;
            private String name;
            private boolean ischeck;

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

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
