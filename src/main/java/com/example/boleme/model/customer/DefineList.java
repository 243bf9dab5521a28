/*
 * Pairs two lists of name/chose entries, one of unchosen items and one of chosen ones. The two
 * nested classes have identical fields and constructors but are separate types. Moving an entry
 * from one list to the other therefore means building a new object of the other class.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class DefineList {

    private List<UnChosedListBean> unChosedList;
    private List<ChoseListBean> choseList;

    public List<UnChosedListBean> getUnChosedList() {
        return unChosedList;
    }

    public void setUnChosedList(List<UnChosedListBean> unChosedList) {
        this.unChosedList = unChosedList;
    }

    public List<ChoseListBean> getChoseList() {
        return choseList;
    }

    public void setChoseList(List<ChoseListBean> choseList) {
        this.choseList = choseList;
    }

    public static class UnChosedListBean {

        private String name;
        /**
         * chose is a String, not a boolean, so the value itself is not tied to which of the two
         * lists holds the entry.
         */
        private String chose;

        /**
         * Stores both arguments as given; null is accepted for either.
         */
        public UnChosedListBean(String name, String chose) {
            this.name = name;
            this.chose = chose;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChose() {
            return chose;
        }

        public void setChose(String chose) {
            this.chose = chose;
        }
    }

    public static class ChoseListBean {

        private String name;
        private String chose;

        /**
         * Same shape as UnChosedListBean. Neither class overrides equals or hashCode, so
         * List.contains or remove on these entries compares by object identity, not by name.
         */
        public ChoseListBean(String name, String chose) {
            this.name = name;
            this.chose = chose;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChose() {
            return chose;
        }

        public void setChose(String chose) {
            this.chose = chose;
        }
    }
}
