/*
 * Holds the customer, cooperate and record IDs for an attachment call on top of BaseRequest; the
 * fields are private and reached only through their paired getters and setters.
 */
package com.example.boleme.model.request;

public class AttachmentRequest extends BaseRequest {

    /**
     * 客户ID
     */
    private String customersId;
    private String cooperateId;
    private String id;

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getCooperateId() {
        return cooperateId;
    }

    public void setCooperateId(String cooperateId) {
        this.cooperateId = cooperateId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
