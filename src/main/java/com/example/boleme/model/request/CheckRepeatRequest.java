/*
 * Wraps one nested CustomerBean of identifying details together with two string paging fields for
 * the duplicate-customer check. The outer getter returns the same CustomerBean instance that was
 * set, so filling its fields after setCustomer still changes this request. Left unset, customer
 * stays null.
 */
package com.example.boleme.model.request;

/**
 * Request body for the duplicate-customer check.
 */
public class CheckRepeatRequest {
    private CustomerBean customer;
    private String pageNum;
    private String pageSize;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Seven string fields describe the candidate customer: brand, company, industry, area,
     * attribute, headquarters and contract. It is a separate type from the CustomerBean classes of
     * other requests despite the shared name, so one cannot be passed where another is expected.
     */
    public static class CustomerBean {
        private String brand;
        private String customerCompany;
        private String industry;
        private String area;
        private String attribute;
        private String headquarters;
        /**
         * contract is plain text like the rest. No field here is required, and each reads null
         * until set.
         */
        private String contract;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getHeadquarters() {
            return headquarters;
        }

        public void setHeadquarters(String headquarters) {
            this.headquarters = headquarters;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }
    }
}
