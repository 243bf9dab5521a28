/*
 * Describes a signing record: a name, a contract type string, an edit flag and a list of
 * ContractsBean entries. Each entry has its own name, url and creation time string. Both levels
 * implement Serializable, so the object goes through Java serialization together with its list.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

public class SignBody implements Serializable {

    private String name;
    private String contractType;
    /**
     * canEdit is a primitive boolean, so it reads false until set. Its getter is isCanEdit,
     * following the bean rule for boolean getters.
     */
    private boolean canEdit;
    private List<ContractsBean> contracts;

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

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<ContractsBean> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractsBean> contracts) {
        this.contracts = contracts;
    }

    public static class ContractsBean implements Serializable {

        /**
         * createTime is kept as text and never parsed here.
         */
        private String name;
        private String url;
        private String createTime;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
