/*
 * Declares the view and presenter contract for an info form. The presenter checks company fields,
 * then contacts, then adds or updates. The view receives errors, add and update results, and
 * addContact to move to the contact step.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;

import java.util.List;

public interface AddInfoContract {
    interface AddInfoView extends BaseView{
        void onError(String code,String msg);
        void onAddResult(BaseEntity baseEntity);
        void onUpdateResult(BaseEntity baseEntity);
        void addContact();
    }
    interface AddInfoPresenter{
        void checkCompany(String brand, String area, String province, String attribute, String fullName,
                          boolean isHead, String industry, String describe, String address, String source, String level, String money);
        void checkContact(List<ContactsBean> contact);
        void addInfo();
        void updateInfo();
    }
}
