/*
 * Holds a page of people as ListBean entries, together with a totalPage count. Each entry has an
 * id, a name, a department id and name, a photo url and a check flag. All of these are plain
 * stored values, and only check is a boolean.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class TotalCooperate {

    private List<ListBean> list;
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

    /**
     * Not Serializable, unlike the entries of RemindEntity, so a TotalCooperate can't travel
     * through Java serialization.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String deptId;
        private String deptName;
        private String photoUrl;
        /**
         * check reads false until setCheck(true) runs, so in a freshly filled list no entry is
         * checked; nothing here keeps the flag in step with any other field.
         */
        private boolean check;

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

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
