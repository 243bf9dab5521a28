/*
 * Carries a customer ID and a joint-development value on top of BaseRequest; both fields are
 * public, so they can be set directly or through the plain accessors.
 */
package com.example.boleme.model.request;

public class AddCooperatorRequest extends BaseRequest {

    /**
     * 客户ID
     */
    public String customersId;
    /**
     * 联合开发ID
     */
    public String cooperates;

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getCooperates() {
        return cooperates;
    }

    public void setCooperates(String cooperates) {
        this.cooperates = cooperates;
    }
}
