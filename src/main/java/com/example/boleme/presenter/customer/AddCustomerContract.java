package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;

import java.util.List;

/**
 * Pairs the add customer view callbacks with the presenter actions that produce them.
 */
public interface AddCustomerContract {
    public interface AddCustomerView extends BaseView {
        /**
         * Receives the uploaded image list that upLoadImg produces.
         */
        void onUpLoadResult(List<ImagesListBean> imgUrls);

        /**
         * 新增公海客户结果
         * @param result
         */
        void onAddResult(BaseEntity result);

        /**
         * 编辑公海客户结果
         * @param result
         */
        void onEditResult(BaseEntity result);

        /**
         * 新增联系人
         */
        void addContact();

        /**
         * 新增公海客户动作
         */
        void addAction();

        /**
         * 更新客户结果
         */
        public void onUpdateCustomerResult(BaseEntity result);

        /**
         * Callback for a request that failed with a code and a message; OSS upload errors go to
         * onOSSError with only a message.
         */
        void onError(String code, String msg);

        void onOSSError(String msg);

        /**
         * 权限验证
         */
        void onPermissionResult();

        /**
         * 获取客户级别数据
         * @param levelData
         */
        void initArrays(BaseEntity<LevelData> levelData);



        /**
         * onCompanyResult receives only the ChildCompany list; onChildCompanySuccess also receives
         * the company name it was queried for.
         */
        void onCompanyResult(ChildCompany list);

        void onChildCompanySuccess(ChildCompany childCompanyBaseEntity, String companyName);

        /**
         * Receives the result of getDealPermission.
         */
        void onDealPermissionResult(BaseEntity baseEntity);

        /**
         * 生成【预备客户】报备 Key 的回调
         * @param result result
         */
        void onToPreCustomerResult(BaseEntity result);
    }

    public interface AddCustomerPresenter {
        /**
         * Takes local image paths and a width, and reports through onUpLoadResult or onOSSError.
         */
        void upLoadImg(Context context, List<String> localImgUrls, int width);

        /**
         * 新增公海客户
         * @param id  id
         * @param customFormType customFormType
         * @param customFormLevel customFormLevel
         * @param customFormName customFormName
         * @param customFormPhone customFormPhone
         */
        void checkAction(String id, String customFormType, String customFormLevel,
                         String customFormName, String customFormPhone, String customFormAddress,
                         String customFormInfo, String customFormAssociated, String customFormDepartment,
                         String customFormSalesman, String customFormCompanyFlag);

        /**
         * 验证
         */
        void checkPermission(Activity activity);

        /**
         * 验证
         */
        void getDealPermission(String Charger);

        /**
         * 更新客户
         */
        void updateCustomer();


        /**
         * 更新报备客户
         */
        void updateReportCustomer();

        /**
         * 获取客户级别
         */
        void getLevel();

        /**
         * 查询公司
         */
        void queryCompany();

        /**
         * 添加联系人操作
         * @param contacts contacts
         */
        void checkContact(List<ContactsBean> contacts);

        /**
         * 选择公司操作
         * @param companyId   客户ID
         * @param parentId  所属公司
         * @param type  客户类型
         * @param customFormName   客户名称
         * @param customFormNameAbbr  客户简称
         * @param customFormPhone   电话
         * @param customFormInfo   传真
         * @param customFormWeb   网址
         * @param customFormAddress   详细地址
         * @param customFormState  控制状态
         * @param customFormIndustry  所属行业
         * @param customFormScale  客户规模
         * @param regionId   地区ID
         * @param customFormArea  所在地区
         * @param customFormCity   所在城市
         * @param customFormProvince   所属省份
         * @param customFormCounty  所属县区
         * @param customFormZipCode  邮编
         * @param customFormEamil  邮箱
         * @param customFormRemarks  备注
         * @param customFormSource  客户来源
         * @param customFormLevel  客户级别
         * @param customFormCharger 负责人
         * @param customFormCreator   创建人
         * @param customerImgList  公司图片
         * @param signBody  提交人信息
         */
        void checkCompany(Integer companyId, Integer parentId, int type, String customFormName,
                          String customFormNameAbbr, String customFormPhone, String customFormInfo,
                          String customFormWeb, String customFormAddress, int customFormState,
                          String customFormIndustry, String customFormScale, String regionId,
                          String customFormArea, String customFormCity, String customFormProvince,
                          String customFormCounty, String customFormZipCode, String customFormEamil,
                          String customFormRemarks, String customFormSource, String customFormLevel,
                          String customFormCharger, String customFormCreator,
                          List<ImagesListBean> customerImgList, SignBody signBody);

        /**
         * 获取预备客户新增 Key
         */
        void getPreCustomerAddKey();

        /**
         * The only presenter method with no doc comment. Its name suggests the preliminary
         * customer flow, but nothing shown ties it to onToPreCustomerResult.
         */
        void infoToPreCustomer();

        /**
         * 新增预备客户
         */
        void addPreCustomer();

        /**
         * 获取预备客户更新 Key
         */
        void getPreCustomerUpdateKey();


        /**
         * 操作更新海洋客户
         */
        void updateOceanCustomer();
    }
}
