/*
 * Groups the customer, signBody, action, contacts and edit parts of one detail result into a
 * single Serializable object, and each part is read and replaced independently. Java serialization
 * writes every non-null field too. CustomerBean, SignBody, ActionBean, ContactsBean and the list
 * implementations held must therefore also be serializable when present.
 */
package com.example.boleme.model.customer;

import com.example.boleme.presenter.customer.ContactsBean;

import java.io.Serializable;
import java.util.List;

public class DetailList implements Serializable {

    private CustomerBean customer;
    private SignBody signBody;
    private ActionBean action;
    private List<ContactsBean> contacts;
    private List<String> edit;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public SignBody getSignBody() {
        return signBody;
    }

    public void setSignBody(SignBody signBody) {
        this.signBody = signBody;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public List<String> getEdit() {
        return edit;
    }

    public void setEdit(List<String> edit) {
        this.edit = edit;
    }
}
