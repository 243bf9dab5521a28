package com.example.boleme.ui.activity.customer.ocean;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.ContactsBean;

import java.util.List;

/**
 * Reporting an ocean customer: the view callbacks and the presenter steps that produce them.
 * Submission runs checkCompany -> addAction -> checkAction -> addContact -> checkContact.
 */
public interface AddOceanCustomerContract {
    interface AddOceanCustomerView extends BaseView {
        /**
         * 查询公司结果
         */
        void onCompanyResult(ChildCompany company);

        /**
         * 公司信息校验通过，请求填写客户动作
         */
        void addAction();

        /**
         * 客户动作已保存，请求填写联系人
         */
        void addContact();

        /**
         * 提交公海客户报备结果
         */
        void onAddResult(BaseEntity result);

        /**
         * 权限验证通过
         */
        void onPermissionResult();

        void onUpLoadResult(List<ImagesListBean> imgUrls);

        void onError(String code, String msg);

        void onOSSError(String msg);

        /**
         * 获取客户级别数据
         */
        void initArrays(BaseEntity<LevelData> levelData);
    }

    interface AddOceanCustomerPresenter {
        /**
         * 获取预备客户新增 Key
         */
        void getPreCustomerAddKey();

        /**
         * 获取预备客户更新 Key
         */
        void getPreCustomerUpdateKey();

        /**
         * 查询公司
         */
        void queryCompany();

        /**
         * 校验公司信息，通过后回调 addAction
         */
        void checkCompany(Integer brandSource, Integer companySource, String status, String id, String brand,
                          String area, String province, String attribute, int isHead, String fullName,
                          String industry, String describe, String address, String source, String level,
                          String money, String followStatus, String childCompany, String tel, String attitude,
                          String dutyUserId, String dutyDepartmentId, String imgUrl,
                          List<ImagesListBean> attachImg, SignBody signBody);

        /**
         * 保存客户动作，之后回调 addContact
         */
        void checkAction(String id, String meet, String weChat, String dinner, String gift, String office,
                         String home, String advertise, String submitPlan, String deal, String introduce);

        /**
         * 保存联系人并提交
         */
        void checkContact(List<ContactsBean> contacts);

        /**
         * 提交公海客户报备
         */
        void submitOceanPreCustomer();

        void checkPermission(Activity activity);

        void upLoadImg(Context context, List<String> localImgUrls, int requestCode);

        /**
         * 获取客户级别
         */
        void getLevel();
    }
}
