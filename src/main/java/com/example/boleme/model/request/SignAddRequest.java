/*
 * Describes a customer's contract party, its contract type and its contract images, as nested
 * plain beans with no checking.
 */
package com.example.boleme.model.request;

import java.util.List;

/**
 * Request body for querying, adding or updating a customer's contract party.
 */
public class SignAddRequest {
    private String customerId;
    private String name;
    private String contractType;
    /**
     * The setter stores the caller's list itself, without copying it, so later changes to that
     * list show here; it stays null until set.
     */
    private List<ContractsBean> contracts;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public List<ContractsBean> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractsBean> contracts) {
        this.contracts = contracts;
    }

    /**
     * One contract image.
     */
    public static class ContractsBean {
        private String name;
        private String url;

        /**
         * This is the only constructor, so a ContractsBean always starts with both name and url
         * given, and there is no no-argument form.
         */
        public ContractsBean(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
