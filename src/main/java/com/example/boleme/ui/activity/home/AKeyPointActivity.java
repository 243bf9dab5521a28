/*
 * Collects filter choices for automatic point selection on one plan and city, submits them through
 * the presenter and, on success, opens the scheme-point screen for that plan. Three filter models
 * live in ACache: building types, city areas, and the 'more' lists for price, occupancy, building
 * age, parking and property fee. The screen loads any missing model through MapPrecondition and
 * reads the models again from the cache whenever a filter row is tapped. Each popup pick comes
 * back through onInfoClick, which shows the chosen label and stores its index. On submit, senJson
 * uses those indices to take one entry from each cached list and wraps each entry in a one-element
 * JSON array.
 */
package com.example.boleme.ui.activity.home;

import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.AKeyPointContract;
import com.example.boleme.presenter.home.AKeyPointImpl;
import com.example.boleme.presenter.home.uilayer.MapPrecondition;
import com.example.boleme.presenter.home.uilayer.PopuSecCell;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the data listener given to MapPrecondition, and as the pick
 * callback for PopuSecCell.
 */
public class AKeyPointActivity extends BaseActivity<AKeyPointImpl> implements AKeyPointContract.AKeyPointView, MapPrecondition.ContionData, PopuSecCell.PickCallback{

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_Screentype)
    TextView tvScreentype;
    @BindView(R.id.ll_Screentype)
    LinearLayout llScreentype;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.ll_average)
    LinearLayout llAverage;
    @BindView(R.id.tv_occupancy)
    TextView tvOccupancy;
    @BindView(R.id.ll_occupancy)
    LinearLayout llOccupancy;
    @BindView(R.id.tv_buildingage)
    TextView tvBuildingage;
    @BindView(R.id.ll_buildingage)
    LinearLayout llBuildingage;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.ll_carnumber)
    LinearLayout llCarnumber;
    @BindView(R.id.tv_propertyfee)
    TextView tvPropertyfee;
    @BindView(R.id.ll_propertyfee)
    LinearLayout llPropertyfee;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.edit_onenumber)
    EditText editOnenumber;
    @BindView(R.id.img_Selected)
    ImageView imgSelected;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    /**
     * Replaced in init by the citycode intent extra. It is the city key for the area and 'more'
     * fetches and is also sent as the city parameter.
     */
    private String citycode = "";//城市编号
    /**
     * Stays -1 until init reads the planid extra. It is sent as planId and passed on to the
     * scheme-point screen.
     */
    private int planid=-1;
    /**
     * The img_Selected row toggles this between 10 and 20, and it is sent unchanged as isExclude.
     * 10 goes with the choose icon and 20 with the nochoose icon.
     */
    private int isExclude=10;
    private PopuSecCell popuSecCell=new PopuSecCell();
    /**
     * These seven fields are zero-based positions into the cached lists, one per filter, and
     * onInfoClick sets them. They start at 0, so a filter the user never opens submits the first
     * entry of its list.
     */
    private  int cityarea=0;
    private  int buildringtype=0;
    private  int premiseAvgFee=0;
    private  int occupancyRate=0;
    private  int buildingAge=0;
    private  int parkingNum=0;
    private  int propertyRent=0;
    /**
     * Built with this activity as its listener, and this one instance is reused for every fetch.
     */
    private MapPrecondition mapPrecondition=new MapPrecondition(this);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_akeypoint;
    }

    @Override
    protected AKeyPointImpl createPresenter() {
        return new AKeyPointImpl(this);
    }

    @Override
    protected void init() {
        // Reads the plan id, city code and city name from the intent, then starts the loads.
        // Building types are fetched only when not already cached; area and 'more' data are always
        // fetched for this city code under the AKEYPOINT condition.
        tvTitle.setText("一键选点");
        planid=getIntent().getIntExtra("planid",-1);
        citycode=getIntent().getStringExtra("citycode");
        tvCity.setText(getIntent().getStringExtra("city"));
        dismissLoading();
        BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
        if (buidingTypeModel==null){
            mapPrecondition.getBuidingTypeData(this);
        }
        mapPrecondition.getMapCityAreaData(this,citycode, Constant.CONDITION.AKEYPOINT);
        mapPrecondition.getMapMoreData(this,citycode, Constant.CONDITION.AKEYPOINT);
    }

    @OnClick({R.id.btn_back, R.id.ll_Screentype, R.id.ll_area, R.id.ll_average,R.id.ll_occupancy, R.id.ll_buildingage,R.id.ll_carnumber,R.id.ll_propertyfee, R.id.tv_sumbit,R.id.img_Selected})
    public void onViewClicked(View view) {
        // A filter row reads its model from the cache. If the model is absent, the row starts the
        // fetch and returns without a popup, so the user must tap again after loading. Otherwise
        // it opens the popup with the current index, a title and a Constant.TYPE tag, and
        // onInfoClick uses that tag to route the pick back.
        switch (view.getId()) {
            case R.id.btn_back://关闭
                finish();
                break;
            case R.id.img_Selected:
                // Flips isExclude: 10 becomes 20 with the nochoose icon, and any other value
                // becomes 10 with the choose icon.
                if (isExclude==10){
                    isExclude=20;
                    imgSelected.setImageResource(R.mipmap.icon_keypoint_nochoose);
                }else{
                    isExclude=10;
                    imgSelected.setImageResource(R.mipmap.icon_keypoint_choose);
                }
                break;
            case R.id.ll_Screentype://楼宇类型
                BuidingTypeModel buidingTypeModel= (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
                if(buidingTypeModel==null){
                    mapPrecondition.getBuidingTypeData(this);
                    return;
                }
                popuSecCell.showPopuCell(this,this,buildringtype,"楼宇类型", buidingTypeModel, Constant.TYPE.SCREENTYPE);
                break;
            case R.id.ll_area://行政区域
                CityAreaModel cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecityareadata");
                if(cityAreaModel==null){
                    mapPrecondition.getMapCityAreaData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,cityarea,"行政区域",cityAreaModel, Constant.TYPE.SALESTYPE);
                break;
            case R.id.ll_average://房价区间
                // The five 'more' rows share one cached MapMoreModel. They differ only in which
                // list, title, index and tag they pass.
                MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
                if(mapMoreModel==null) {
                    mapPrecondition.getMapMoreData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,premiseAvgFee,"房价区间",mapMoreModel.getPremiseAvgFee(), Constant.TYPE.NEXTPUBLI);
                break;
            case R.id.ll_occupancy:
                MapMoreModel mapMoreModel2 = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
                if(mapMoreModel2==null) {
                    mapPrecondition.getMapMoreData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,occupancyRate,"入住率",mapMoreModel2.getOccupancyRate(), Constant.TYPE.NEWSPAPER);
                break;
            case R.id.ll_buildingage://楼龄
                MapMoreModel mapMoreModel3= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
                if(mapMoreModel3==null){
                    mapPrecondition.getMapMoreData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,buildingAge,"楼龄",mapMoreModel3.getBuildingAge(), Constant.TYPE.CAPTUREMODE);
                break;
            case R.id.ll_carnumber://车位数
                MapMoreModel mapMoreModel4= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
                if(mapMoreModel4==null){
                    mapPrecondition.getMapMoreData(this,citycode,Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,parkingNum,"车位数",mapMoreModel4.getParkingNum(), Constant.TYPE.PHOTOPACKAGE);
                break;
            case R.id.ll_propertyfee://物业费
                MapMoreModel mapMoreModel5= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
                if(mapMoreModel5==null){
                    mapPrecondition.getMapMoreData(this,citycode,Constant.CONDITION.AKEYPOINT);
                    return;
                }
                popuSecCell.showPopuCell(this,this,propertyRent,"物业费",mapMoreModel5.getPropertyRent(), Constant.TYPE.TIMELONG);
                break;
            case R.id.tv_sumbit://数据提交
                // The loading dialog is shown and made non-cancelable before validation, so each
                // early return below must dismiss it.
                showLoading();
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                // Both counts are only checked for being non-blank after trimming, and their text
                // is sent as typed.
                if(tvNumber.getText().toString().trim().isEmpty()){
                    dismissLoading();
                    showToast("请输入所选点位数");
                    return;
                }
                if(editOnenumber.getText().toString().trim().isEmpty()){
                    dismissLoading();
                    showToast("请输入每个楼盘点位数");
                    return;
                }
                // senJson reads all three caches without null checks, so a submit before they are
                // loaded only starts the missing fetches and the user must tap again.
                ACache aCache=ACache.get(BoLeMeApp.AppContext);
                if(aCache.getAsObject("cachebuidingtypedata")==null||aCache.getAsObject("akeycachecityareadata")==null||aCache.getAsObject("akeycachecitymoredata")==null){
                    dismissLoading();
                    if(aCache.getAsObject("cachebuidingtypedata")==null){
                        mapPrecondition.getBuidingTypeData(this);
                    }
                    if(aCache.getAsObject("akeycachecityareadata")==null){
                        mapPrecondition.getMapCityAreaData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    }
                    if(aCache.getAsObject("akeycachecitymoredata")==null){
                        mapPrecondition.getMapMoreData(this,citycode, Constant.CONDITION.AKEYPOINT);
                    }
                    return;
                }
                // The dialog shown above stays up until refreshData or onError dismisses it.
                mPresenter.getData(senJson());
                break;
        }
    }

    /**
     * 传送的数据
     */
    private Map<String, String> senJson() {
        // Each filter becomes a one-element list chosen by its stored index and serialized with
        // Gson. For example, with cityarea 2 the area value is a JSON array holding the ID of the
        // third cached area. Building types contribute their code, and the 'more' filters
        // contribute whole MapMoreChilde objects.
        List<String>area=new ArrayList<>();
        CityAreaModel cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecityareadata");
        area.add(cityAreaModel.getValue().get(cityarea).getID());
        List<String>listbuildingType=new ArrayList<>();
        BuidingTypeModel buidingTypeModel=(BuidingTypeModel)ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
        listbuildingType.add(buidingTypeModel.getValues().get(buildringtype).getCode());
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
        List<MapMoreChilde>premiseAvgFee=new ArrayList<>();
        // this.premiseAvgFee is the index field, which the local list of the same name shadows
        // here.
        premiseAvgFee.add(mapMoreModel.getPremiseAvgFee().get(this.premiseAvgFee));
        List<MapMoreChilde>listOccupancyRate=new ArrayList<>();
        listOccupancyRate.add(mapMoreModel.getOccupancyRate().get(occupancyRate));
        List<MapMoreChilde>listBuildingAge=new ArrayList<>();
        listBuildingAge.add(mapMoreModel.getBuildingAge().get(buildingAge));
        List<MapMoreChilde>listParkingNum=new ArrayList<>();
        listParkingNum.add(mapMoreModel.getParkingNum().get(parkingNum));
        List<MapMoreChilde>listPropertyRent=new ArrayList<>();
        listPropertyRent.add(mapMoreModel.getPropertyRent().get(propertyRent));
        // Every value is a string, so numbers are turned into text with +"" and list filters go in
        // as JSON text.
        Map<String, String> map = new ArrayMap<>();
        map.put("planId",planid+"");
        map.put("needTotalPoint",tvNumber.getText().toString().trim());
        map.put("eachBuildPoint",editOnenumber.getText().toString().trim());
        map.put("isExclude",isExclude+"");
        map.put("city",citycode);
        map.put("area",new Gson().toJson(area));
        map.put("buildType",new Gson().toJson(listbuildingType));
        map.put("premiseAvgFee",new Gson().toJson(premiseAvgFee)); //房价
        map.put("occupancyRate",new Gson().toJson(listOccupancyRate)); //入住率
        map.put("buildingAge",new Gson().toJson(listBuildingAge)); //楼龄
        map.put("parkingNum",new Gson().toJson(listParkingNum)); //车位数
        map.put("propertyRent",new Gson().toJson(listPropertyRent)); // 物业费
        // The token is read from the static Constant field at the time of the call.
        map.put("token", Constant.token);
        return map;
    }

    @Override
    public void refreshData(SucessModel sucessModel) {  // 自动选取成功
        // Opens SchemePointActivity with this plan id and finishes this screen through AppManager,
        // then hides the dialog shown at submit.
        AppManager.jumpAndFinish(SchemePointActivity.class,"planid",planid);
        dismissLoading();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // Hides the submit dialog and shows errorBody as a toast.
        dismissLoading();
        showToast(errorBody);
    }

    @Override
    public void getDataSuccess() {
        // Dismisses loading only when all three cached models are present. While any one is still
        // missing, the dialog stays as it is.
        BuidingTypeModel    buidingTypeModel =(BuidingTypeModel)ACache.get(BoLeMeApp.AppContext)
                .getAsObject("cachebuidingtypedata");
        CityAreaModel   cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecityareadata");
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("akeycachecitymoredata");
        if (cityAreaModel!=null&&null!=mapMoreModel&&null!=buidingTypeModel){
            dismissLoading();
        }
    }

    @Override
    public void getDataFailed(String errorCode, String errorMsg) {

    }

    @Override
    public void onInfoClick(String popuSecModel, int position, Constant.TYPE type) {
        // Routes a popup pick by its tag: the label goes into the matching TextView and the
        // position into the index field that senJson reads. The tag passed in onViewClicked must
        // therefore match the case here.
        switch (type){
            case SALESTYPE: //区域
                tvArea.setText(popuSecModel);
                cityarea=position;
                break;
            case SCREENTYPE:// 楼宇类型
                tvScreentype.setText(popuSecModel);
                buildringtype=position;
                break;
            case NEXTPUBLI:// 房价区间
                tvAverage.setText(popuSecModel);
                premiseAvgFee=position;
                break;
            case NEWSPAPER://入住率
                tvOccupancy.setText(popuSecModel);
                occupancyRate=position;
                break;
            case CAPTUREMODE:// 楼龄
                tvBuildingage.setText(popuSecModel);
                buildingAge=position;
                break;
            case PHOTOPACKAGE:// 车位数
                tvCarnumber.setText(popuSecModel);
                parkingNum=position;
                break;
            case TIMELONG:// 物业费
                tvPropertyfee.setText(popuSecModel);
                propertyRent=position;
                break;
        }
    }
}
