/*
 * Presents the business-center screen. It builds month and year picker lists from a calendar
 * captured at construction, and turns a fetched center's organizations into wheel items. It also
 * issues two network requests: each shows loading, sends its parameters through a freshly created
 * HomeApiService, and passes the stream through the view's bindToLife and then DefaultTransformer.
 * On success or error it dismisses loading before calling back. The currentYear string decides
 * which entry getYears marks as checked.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.infomate.BusinessCenterBean;
import com.example.boleme.model.infomate.CalendarBean;
import com.example.boleme.model.infomate.OrgaNaztionData1;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessCenterImpl  extends BasePresenter<BusinessCenterContract.BusinessView>
implements BusinessCenterContract.BusinessPresenter{

    /**
     * The year to highlight in getYears, as decimal text. It starts as the calendar year, and
     * setCurrentYear may replace it with any string.
     */
    private String currentYear = "";
    /**
     * Read in the constructor and never reset, so month and year values reflect the moment the
     * presenter was created.
     */
    private final Calendar calendar;
    public BusinessCenterImpl(BusinessCenterContract.BusinessView  View) {
        super(View);
        calendar = Calendar.getInstance();
        currentYear = ""+calendar.get(Calendar.YEAR);
    }

    @Override
    public List<CalendarBean> getCalendardates() {

        // Calendar.MONTH is zero-based, so adding one gives 1 to 12; for January MONTH is 0 and
        // currentMonth is 1.
        int currentMonth = calendar.get(Calendar.MONTH)+1;
        List<CalendarBean> beans = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            CalendarBean calendarBean = new CalendarBean();
            calendarBean.setCalemdar(i);
            calendarBean.setData(i+"月");

            // Only the bean for the calendar month is checked; the other eleven are left unset.
            if (currentMonth ==  i) {
                calendarBean.setChecke(true);
            }

            beans.add(calendarBean);

        }

        return  beans;
    }

    @Override
    public List<WheelView.WheelBean> getYears() {
        List<WheelView.WheelBean> wheelBeans = new ArrayList<>();

        // This local shadows the string field; the field is read only through getCurrentYear
        // below.
        int currentYear = calendar.get(Calendar.YEAR);
        currentYear = currentYear-1;
        // Yields four years starting the year before the calendar year: for calendar year N the
        // list is N-1, N, N+1, N+2.
        for (int i = 0; i <= 3; i++) {
            long year = currentYear+i;
            WheelView.WheelBean wheelBean = new WheelView.WheelBean(year+"", year+"");
            // Compares text, so a currentYear outside those four years leaves every entry
            // unchecked.
            if ((year+"").equals(getCurrentYear())) {
                wheelBean.setChecked(true);
            } else {
                wheelBean.setChecked(false);
            }

            wheelBeans.add(wheelBean);
        }

        return wheelBeans;
    }

    /**
     * All six arguments go into the request map under their own names, and the single
     * BusinessCenterBean comes back through businessResult.
     */
    public  void getBusinessCenterData(String year,String month,String org_id,String sn,String data_type,String u_level) {
        mView.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("sn",sn);
        map.put("data_type",data_type);
        map.put("u_level",u_level);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getBusinessIndex(map)
                .compose(mView.<BusinessCenterBean>bindToLife())
                .compose(DefaultTransformer.<BusinessCenterBean>transform())
                .subscribeWith(new ApiSubscriber<BusinessCenterBean>() {
                    @Override
                    public void onNext(BusinessCenterBean businessCenterBean) {
                        mView.dismissLoading();
                        mView.businessResult(businessCenterBean);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
        });

    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    /**
     * 根据事业部详情获得事业部名字
     * @param centerBean
     * @return
     */
    public List<WheelView.WheelBean> getCitys(BusinessCenterBean centerBean) {
        // Returns an empty list, not null, when the bean or its org list is null. Otherwise it
        // gives one item per org in list order, keyed by org_id and labelled by org_name.
        List<WheelView.WheelBean> beans = new ArrayList<>();
        WheelView.WheelBean wheelBean = null;
        if (centerBean!=null&&centerBean.getOrgs() != null) {
            for (int i = 0; i < centerBean.getOrgs().size(); i++) {
                BusinessCenterBean.OrgsBean orgsBean = centerBean.getOrgs().get(i);
                wheelBean = new WheelView.WheelBean(orgsBean.getOrg_id(), orgsBean.getOrg_name());
                wheelBean.setUlevel(orgsBean.getULevel()+"");
                wheelBean.setData_type(orgsBean.getData_type());
                beans.add(wheelBean);
            }
        }

        return  beans;
    }

    /**
     * 获取事业部
     * @param sn
     */
    public void getBsinessOrgs(String sn) {
        // Requests the organization list for the given sn; the list goes to onBusinessOrgsResult
        // and failures to onError, with loading dismissed first each time.
        mView.showLoading();
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getBusinessOrgs(sn)
                .compose(mView.<List<OrgaNaztionData1>>bindToLife())
                .compose(DefaultTransformer.<List<OrgaNaztionData1>>transform())
                .subscribeWith(new ApiSubscriber<List<OrgaNaztionData1>>() {
                    @Override
                    public void onNext(List<OrgaNaztionData1> orgaNizations) {
                        mView.dismissLoading();
                        mView.onBusinessOrgsResult(orgaNizations);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
