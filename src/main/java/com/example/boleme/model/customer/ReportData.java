/*
 * Holds one page of a customer report: a list of ListBean rows, paging and total counts, and a
 * statusExaminePower value kept as text. Each ListBean row is a flat set of customer fields,
 * mostly strings; only id and customerId are boxed Integer values. Nothing here computes or checks
 * values, so the getters return exactly what the setters stored.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class ReportData {

    /**
     * Null until setList runs, so callers that iterate it must handle null as well as an empty
     * list.
     */
    private List<ListBean> list;
    private String statusExaminePower;
    /**
     * totalPage and totalCustomer are plain ints, so they read 0 until set, and an unset count
     * looks the same as a real zero.
     */
    private int totalPage;
    private int totalCustomer;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getStatusExaminePower() {
        return statusExaminePower;
    }

    public void setStatusExaminePower(String statusExaminePower) {
        this.statusExaminePower = statusExaminePower;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(int totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    /**
     * Neither ReportData nor ListBean implements Serializable, unlike the row types in
     * RemindEntity and SignBody, so these objects can't go through Java serialization.
     */
    public static class ListBean {

        /**
         * id and customerId are Integer, not int, so they may be null. Unboxing a null, as in int
         * c = row.getCustomerId(), throws NullPointerException.
         */
        private Integer id;
        private Integer customerId;
        private String customerType;
        /**
         * isRead, del and statusExamine are held as strings, not booleans or numbers, so callers
         * compare them as text with equals.
         */
        private String isRead;
        private String del;
        private String customerCompany;
        private String fullBrand;
        private String contract;
        private String attribute;
        private String industry;
        /**
         * createTime keeps whatever text the setter received; nothing here parses it as a date.
         */
        private String createTime;
        private String localToCountry;
        private String statusExamine;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getDel() {
            return del;
        }

        public void setDel(String del) {
            this.del = del;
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

        public String getLocalToCountry() {
            return localToCountry;
        }

        public void setLocalToCountry(String localToCountry) {
            this.localToCountry = localToCountry;
        }

        public String getStatusExamine() {
            return statusExamine;
        }

        public void setStatusExamine(String statusExamine) {
            this.statusExamine = statusExamine;
        }
    }
}
