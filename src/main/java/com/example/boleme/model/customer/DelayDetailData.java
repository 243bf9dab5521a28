/*
 * Serializable container grouping one action, one customer, a list of contacts and a protection
 * detail. It only stores references and does no work of its own.
 */
package com.example.boleme.model.customer;

import com.example.boleme.presenter.customer.ContactsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the action, customer, contacts and protectionDetail it
 * references. Any of them that is non-null must be Serializable, or writeObject throws
 * NotSerializableException.
 */
public class DelayDetailData implements Serializable {

    private ActionBean action;
    private CustomerBean customer;
    private List<ContactsBean> contacts;
    private ProtectionDetail protectionDetail;

    public ProtectionDetail getProtectionDetail() {
        return protectionDetail;
    }

    public void setProtectionDetail(ProtectionDetail protectionDetail) {
        this.protectionDetail = protectionDetail;
    }

    /**
     * Returns the contacts field itself, so changes to the returned list are seen through this
     * object.
     */
    public List<ContactsBean> getContactList() {
        return contacts;
    }

    public void setContactList(List<ContactsBean> contactList) {
        this.contacts = contactList;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

}
