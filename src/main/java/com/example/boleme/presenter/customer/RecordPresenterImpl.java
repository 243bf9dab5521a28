/*
 * Drives a follow-up record screen. It fills the time and type filter menus, loads pages of
 * records and the follow-person tree from the CRM gateway, and deletes a record. It also reports
 * filter clicks to Umeng analytics and updates selection flags in the person picker in place. Each
 * network method builds a request object, creates a fresh Retrofit service and composes the view's
 * bindToLife transformer and a response transformer. It then hands either the result or an error
 * code and message back to the view. A loading indicator is shown only around the follow-person
 * and delete calls.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.customer.FollowPerson;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.model.request.RecordDel;
import com.example.boleme.model.request.RecordRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Every network method calls mView.bindToLife() while it builds the chain, so mView must be set
 * when the method is called, not only when the response arrives.
 */
public class RecordPresenterImpl extends BasePresenter<RecordContract.RecordView> implements RecordContract.RecordPresenter {

    public RecordPresenterImpl(RecordContract.RecordView view) {
        super(view);
    }

    @Override
    public void setPopData(List<PopMenuItem> popData, List<PopMenuItem> popTypeData) {
        popData.add(new PopMenuItem("不限", true,null));
        popData.add(new PopMenuItem("今天", false,"0"));
        popData.add(new PopMenuItem("昨天", false, "1"));
        popData.add(new PopMenuItem("本周", false, "2"));
        popTypeData.add(new PopMenuItem("不限", true,null));
        popTypeData.add(new PopMenuItem("非面访", false, "002"));
        popTypeData.add(new PopMenuItem("面访", false,"001"));
    }

    @Override
    public void refresh(String dateType, String type, String departmentId, String id,
                        int pageSize, int pageNum, final boolean refresh) {

        RecordRequest recordRequest = new RecordRequest();
        recordRequest.setPageNum(String.valueOf(pageNum));
        recordRequest.setPageSize(String.valueOf(pageSize));
        recordRequest.setDateType(dateType);
        recordRequest.setType(type);
        recordRequest.setDepartmentId(departmentId);
        recordRequest.setId(id);

        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getAllRecord(recordRequest)
                .compose(mView.<CustomerRecord>bindToLife())
                .compose(DefaultTransformer.<CustomerRecord>transform())
                .subscribeWith(new ApiSubscriber<CustomerRecord>(){

                    @Override
                    public void onNext(CustomerRecord customerRecord) {
                        // A page that arrives after the view has detached is dropped rather than
                        // delivered.
                        if (isViewAttached()){
                            mView.refreshData(customerRecord,refresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Errors skip the attach check that onNext makes and go straight to the
                        // view.
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    @Override
    public void getChooseData() {

        // The indicator is shown before the request starts, and both callbacks below dismiss it.
        mView.showLoading();

        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getFollowPerson()
                .compose(mView.<FollowPerson>bindToLife())
                .compose(DefaultTransformer.<FollowPerson>transform())
                .subscribeWith(new ApiSubscriber<FollowPerson>(){

                    @Override
                    public void onNext(FollowPerson followPerson) {
                        // dismissLoading runs before the attach check, so the indicator is cleared
                        // even when the result itself is dropped.
                        mView.dismissLoading();
                        if (isViewAttached()){
                            mView.onFollowResult(followPerson);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }

    @Override
    public void popTimeEventClick(String data) {
        if ("不限".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_time_bx","跟进过程_时间_不限");
        }else if ("今天".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_time_today","跟进过程_时间_今天");
        }else if ("昨天".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_time_yesterday","跟进过程_时间_昨天");
        }else if ("本周".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_time_week","跟进过程_时间_本周");
        }
    }

    @Override
    public void popTypeEventClick(String data) {
        if ("不限".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_gjlx_bx","跟进过程_跟进类型_不限");
        }else if ("非面访".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_gjlx_fmf","跟进过程_跟进类型_非面访");
        }else if ("面访".equals(data)){
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_gjlx_mf","跟进过程_跟进类型_面访");
        }
    }

    @Override
    public void popPersonEventClick(String data) {
        if ("部门".equals(data)) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_gjr_bm","跟进过程_跟进人_部门");

        } else if ("人员".equals(data)) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup_gjr_ry","跟进过程_跟进人_人员");
        }
    }

    @Override
    public void selectContent(List<FollowPerson.ListBean.ChildBean> content, List<FollowPerson.ListBean> title,
                              String type,int position) {

        String title1 = "";
        boolean isCk = false;
        for (int i = 0; i < content.size(); i++) {
            if (i == position){
                if (content.get(i).isCheck()){
                    content.get(i).setCheck(false);
                    title1 = "";
                }else {
                    content.get(i).setCheck(true);
                    title1 = content.get(i).getName();
                    isCk = true;
                }
            }else{
                content.get(i).setCheck(false);
            }
        }

        // Only groups whose name equals type are touched. Their childSelected flag follows isCk,
        // so it becomes false when the tap deselected the row.
        for (int i1 = 0; i1 < title.size(); i1++) {
            if (title.get(i1).getName().equals(type)){
                if (isCk){
                    title.get(i1).setChildSelected(true);
                }else{
                    title.get(i1).setChildSelected(false);
                }

                // Children are re-marked by name, not by index. Every child whose name equals
                // title1 becomes checked, so two children sharing a name are both checked. After a
                // deselect, only a child named "" would match.
                for (int i2 = 0; i2 < title.get(i1).getChild().size(); i2++) {
                    if (title.get(i1).getChild().get(i2).getName().equals(title1))
                        title.get(i1).getChild().get(i2).setCheck(true);
                    else
                        title.get(i1).getChild().get(i2).setCheck(false);
                }
            }
        }
    }

    @Override
    public void delRecord(String id) {

        mView.showLoading();

        RecordDel record = new RecordDel();
        record.setId(id);

        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delRecord(record)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribeWith(new ApiSubscriber<BaseEntity>(){

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.dismissLoading();
                        mView.onDelSuccess(entity);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }
}
