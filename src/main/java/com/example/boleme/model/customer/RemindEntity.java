/*
 * Holds reminder data in three nested levels. The outer object has a list of ListBean groups and a
 * totalPage count. Each group has a list of ArrayBean entries, and each entry has content and two
 * time strings. Every level implements Serializable, so Java serialization can write the whole
 * tree; a nested type without it would make that fail.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

public class RemindEntity implements Serializable {

    private List<ListBean> list;
    /**
     * Reads 0 until setTotalPage runs.
     */
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ListBean implements Serializable {

        private List<ArrayBean> array;

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * Holds only content, time and time1, all three kept as text and null until set.
         */
        public static class ArrayBean implements Serializable {

            private String content;
            private String time;
            private String time1;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTime1() {
                return time1;
            }

            public void setTime1(String time1) {
                this.time1 = time1;
            }
        }
    }
}
