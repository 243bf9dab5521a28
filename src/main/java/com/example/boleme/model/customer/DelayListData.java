/*
 * Holds one page of delay records: a list of DelayListBean rows together with a page count and a
 * customer total, all set and read through plain accessors with no checks. Nothing ties the three
 * fields together, so the total and the page count are whatever a caller stores; neither is
 * derived from the list size. Until set, list and totalPage are null and totalCustomer is 0.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class DelayListData {

    /**
     * Stored and returned as the same reference, so changes made through getList() are seen by
     * every holder of this object; it may be null.
     */
    private List<DelayListBean> list;
    /**
     * Kept as a String, unlike totalCustomer, so a caller needing a number must parse it and
     * handle null or non-numeric text itself.
     */
    private String totalPage;
    private int totalCustomer;

    public List<DelayListBean> getList() {
        return list;
    }

    public void setList(List<DelayListBean> list) {
        this.list = list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(int totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    /**
     * One row of the list, declared static so it can be built without an enclosing DelayListData.
     * id, protectionId and statusExamine are primitive ints and read as 0 when never set, while
     * the String fields read as null.
     */
    public static class DelayListBean {

        private int id;
        private int protectionId;
        private String del;
        private String customerId;
        private String customerCompany;
        private String fullBrand;
        private String contract;
        private String attribute;
        private String industry;
        private String createTime;
        private int statusExamine;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProtectionId() {
            return protectionId;
        }

        public void setProtectionId(int protectionId) {
            this.protectionId = protectionId;
        }

        public String getDel() {
            return del;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getFullBrand() {
            return fullBrand;
        }

        public void setFullBrand(String fullBrand) {
            this.fullBrand = fullBrand;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatusExamine() {
            return statusExamine;
        }

        public void setStatusExamine(int statusExamine) {
            this.statusExamine = statusExamine;
        }
    }
}
