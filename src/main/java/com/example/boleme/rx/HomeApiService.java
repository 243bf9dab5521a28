/*
 * Declares the Retrofit HTTP contract for the home, message, order, plan, map point, dictionary,
 * login, dashboard and video case calls; Retrofit generates the implementation, so each method
 * maps to exactly one request. Most calls are form-encoded POSTs whose fields come from a
 * caller-built string map, a few post a JSON body, and the dashboard calls are GETs with query
 * maps. Every method except the two downloads returns an RxJava Flowable of BaseEntity, which
 * sends the request when subscribed and again on each new subscription. Paths have no leading
 * slash, so they resolve relative to the Retrofit base URL, keeping its path.
 */
package com.example.boleme.rx;

import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.AddSchemeSuccessModel;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CasesModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.model.home.CrowdData;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.CustomModel;
import com.example.boleme.model.home.CustomPlayModel;
import com.example.boleme.model.home.CustomTradeModel;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.ExclusionModel;
import com.example.boleme.model.home.FeedBackModel;
import com.example.boleme.model.home.HomeModel;
import com.example.boleme.model.home.IndustryModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.home.OrderInfoModel;
import com.example.boleme.model.home.PlanModel;
import com.example.boleme.model.home.PlayNumModel;
import com.example.boleme.model.home.SchemeInfoModel;
import com.example.boleme.model.home.SchemePointInfoModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.model.home.SchemeReportModel;
import com.example.boleme.model.home.ScreenConditionModel;
import com.example.boleme.model.home.SearchModel;
import com.example.boleme.model.home.ShareNumModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.model.home.TimeLongModel;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.model.home.VedioInduStryModel;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.model.infomate.BusinessCenterBean;
import com.example.boleme.model.infomate.CustomManageBean;
import com.example.boleme.model.infomate.OrgaNaztionData1;
import com.example.boleme.model.infomate.PersonScreenBean;
import com.example.boleme.model.infomate.RoleBean;
import com.example.boleme.model.infomate.SaleDataPerformanBean;
import com.example.boleme.model.infomate.SaleManageBean;
import com.example.boleme.model.infomate.SaleProgressManageBean;
import com.example.boleme.model.infomate.StatisticsPersonelBean;
import com.example.boleme.model.order.OrderDetailModel;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.model.request.AddSchemeRequest;
import com.example.boleme.model.request.CustomerInfoRequest;
import com.example.boleme.model.request.HomeCustomListRequest;
import com.example.boleme.model.user.MessageNumberModel;
import com.example.boleme.model.user.UnReadMessageNumModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Methods are grouped by screen rather than by path, and several paths are declared on more than
 * one method, so changing a server path means finding every declaration that uses it.
 */
public interface HomeApiService {
    @FormUrlEncoded
    @POST("Index/newIndex")
    Flowable<BaseEntity<HomeModel>> getHome(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Other/getCustomerCase")
    Flowable<BaseEntity<List<CustomPlayModel>>> getCustomPlayData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("order/getOrderByCustomer")
    Flowable<BaseEntity<CustomModel>> getCustomOrderData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Other/getCustomerCaseTrade")
    Flowable<BaseEntity<CustomTradeModel>> getCustomIndustryData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Dictionary/getAllTrade")
    Flowable<BaseEntity<IndustryModel>> getIndustyInfoData(
            @FieldMap Map<String, String> map);
    /**
     * Parses the user-center response as UnReadMessageNumModel; message/getMsgCount further down
     * returns a different model, MessageNumberModel, so the two counts are not interchangeable.
     */
    @FormUrlEncoded
    @POST("User/userCenter")
    Flowable<BaseEntity<UnReadMessageNumModel>> getMessageNumberData(
            @FieldMap Map<String, String> map);

    /**
     * Both read-marking calls parse their reply as MessageModel, the same type as the message
     * list, so that model must fit all of these responses.
     */
    @FormUrlEncoded
    @POST("message/allRead")
    Flowable<BaseEntity<MessageModel>> markAllMessageRead(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("message/reading")
    Flowable<BaseEntity<MessageModel>> markMessageRead(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("message/getMessageList")
    Flowable<BaseEntity<MessageModel>> getMessageData(
            @FieldMap Map<String, String> map);
    /**
     * Sends exactly the same request and expects the same type as getMessageData; only the name
     * differs, so a change to the path or result of one must be copied to the other to keep them
     * in step.
     */
    @FormUrlEncoded
    @POST("message/getMessageList")
    Flowable<BaseEntity<MessageModel>> getMessageRederData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("message/getPushStatus")
    Flowable<BaseEntity<SucessModel>> getMessageStatusData(
            @FieldMap Map<String, String> map);
    /**
     * Pairs with getMessageStatusData: that one reads the push setting, this one changes it, and
     * both parse their reply as SucessModel.
     */
    @FormUrlEncoded
    @POST("message/changePushStatus")
    Flowable<BaseEntity<SucessModel>> getChangePushStatusData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("dictionary/getAllCity")
    Flowable<BaseEntity<CityModel>> getCityData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Plan/searchPlans")
    Flowable<BaseEntity<PlanModel>> getPlanData(
            @FieldMap Map<String, String> map);

    /**
     * All three order list calls, all orders, order lists and search, parse into OrderListModel,
     * so that class must fit each response shape.
     */
    @FormUrlEncoded
    @POST("Order/getAllOrders")
    Flowable<BaseEntity<OrderListModel>> getOrderListeData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Order/getOrderLists")
    Flowable<BaseEntity<OrderListModel>> getOrderListeSendData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Order/searchOrder")
    Flowable<BaseEntity<OrderListModel>> getOrderListeSerchData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Order/getOrderById")
    Flowable<BaseEntity<OrderInfoModel>> getOrderInfoData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Order/getOrderDetail")
    Flowable<BaseEntity<OrderDetailModel>> getOrderDetailData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Order/getOrderPrompt")
    Flowable<BaseEntity<SucessModel>> getOrderPromptData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Order/createOrder")
    Flowable<BaseEntity<SucessModel>> getAddOrderData(
            @FieldMap Map<String, String> map);

    /**
     * AddHousesSchemeModel serves as a shared reply type for six calls: this one, plan deletion,
     * sale point lookup, adding and deleting premises in a plan, and SMS code sending.
     */
    @FormUrlEncoded
    @POST("Order/deleteOrder")
    Flowable<BaseEntity<AddHousesSchemeModel>> getDeletOrderData(
            @FieldMap Map<String, String> map);


    /**
     * Form-encoded variant of Plan/careatePlan; getAddSchemeData below posts to the same path with
     * an AddSchemeRequest serialized as JSON, so the server receives either form fields or a JSON
     * document depending on which method is called.
     */
    @FormUrlEncoded
    @POST("Plan/careatePlan")
    Flowable<BaseEntity<AddSchemeSuccessModel>> getAddSchemeDataNew(
            @FieldMap Map<String, String> map);


    /**
     * 添加方案
     */
    @POST("Plan/careatePlan")
    @Headers({"Content-Type: application/json"})
    Flowable<BaseEntity<AddSchemeSuccessModel>> getAddSchemeData(
                                                                 @Body AddSchemeRequest addSchemeRequest);

    @FormUrlEncoded
    @POST("Plan/getPlanById")
    Flowable<BaseEntity<SchemeInfoModel>> getPlanInfoData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Plan/getPlanDetail")
    Flowable<BaseEntity<SchemePointInfoModel>> getPlanPointInfoData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Plan/deletPlan")
    Flowable<BaseEntity<AddHousesSchemeModel>> getDeletPlanData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Plan/revokeConfirm")
    Flowable<BaseEntity<SucessModel>> getRevokeData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Point/lookForSale")
    Flowable<BaseEntity<AddHousesSchemeModel>> getSalePoint(
            @FieldMap Map<String, String> map);
    /**
     * Load/downScreenResult, getForSchemePointInfo, getSelectPlanData and the two "Last" upload
     * and download calls all parse into AddPointKeyModel.
     */
    @FormUrlEncoded
    @POST("Load/downScreenResult")
    Flowable<BaseEntity<AddPointKeyModel>> getHomeMapExportList(
            @FieldMap Map<String, String> map);
    @POST("customer/query")
    @Headers({"Content-Type: application/json"})
    Flowable<BaseEntity<CustomerList>> getMyCustomData(@Body HomeCustomListRequest request);
    @POST("clew/query")
    @Headers({"Content-Type: application/json"})
    Flowable<BaseEntity<CustomerInfo>> getCustomerInfo(@Body CustomerInfoRequest request);
    @FormUrlEncoded
    @POST("Plan/customerFeedback")
    Flowable<BaseEntity<FeedBackModel>> getCustomFeedBackData(
            @FieldMap Map<String, String> map);

    /**
     * Three map endpoints, point map, premises map and list, and plan map data, all parse into
     * MapMarkerModel.
     */
    @FormUrlEncoded
    @POST("Point/getMapPoint")
    Flowable<BaseEntity<MapMarkerModel>> getHomeMapList(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Premises/getMapAndListPoints")
    Flowable<BaseEntity<MapMarkerModel>> getNewPointMapList(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Premises/getPremiseInfo")
    Flowable<BaseEntity<MapDetailModel>> getMapDetailData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Plan/getPlanMapDatas")
    Flowable<BaseEntity<MapMarkerModel>> getHomeMapAdoptList(
            @FieldMap Map<String, String> map);
    /**
     * Requests Point/showPlanPoint, whose result is parsed as SchemePointModel.
     */
    @FormUrlEncoded
    @POST("Point/showPlanPoint")
    Flowable<BaseEntity<SchemePointModel>> getHousesSchemePointInfo(
            @FieldMap Map<String, String> map);

    /**
     * Identical request and result type to getHousesSchemePointInfo under another name; keep the
     * two declarations in step when either changes.
     */
    @FormUrlEncoded
    @POST("Point/showPlanPoint")
    Flowable<BaseEntity<SchemePointModel>> getHousesSchemeRetainPointInfo(
            @FieldMap Map<String, String> map);
    /**
     * Uses a different path from the two showPlanPoint calls but parses into the same
     * SchemePointModel.
     */
    @FormUrlEncoded
    @POST("Plan/getPlanListDatas")
    Flowable<BaseEntity<SchemePointModel>> getHousesSchemeSavePointInfo(
            @FieldMap Map<String, String> map);

    /**
     * Adding points to a plan returns AddPointSucessModel, while the following getAddPointReuslt
     * call returns AddPointKeyModel; the shown interface imposes no order on them.
     */
    @FormUrlEncoded
    @POST("Point/addPonitToPlan")
    Flowable<BaseEntity<AddPointSucessModel>> getSaveSchemePointInfo(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Point/getAddPointReuslt")
    Flowable<BaseEntity<AddPointKeyModel>> getForSchemePointInfo(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Point/addPremisesToPlan")
    Flowable<BaseEntity<AddHousesSchemeModel>> getAddHousesScheme(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Point/deletePlanPoint")
    Flowable<BaseEntity<AddHousesSchemeModel>> getDeletHousesScheme(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("load/downSelectedFirst")
    Flowable<BaseEntity<AddPointKeyModel>> getSelectPlanData(
            @FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST("Plan/getPlanPhotograph")
    Flowable<BaseEntity<SchemeReportModel>> getReportPlanData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("plan/setPlanPhotograph")
    Flowable<BaseEntity<SucessModel>> getSaveReportPlanData(
            @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("Plan/getPlanExclude")
    Flowable<BaseEntity<ExclusionModel>> getMyCustomPlanData(
            @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("Plan/setPlanExclude")
    Flowable<BaseEntity<SucessModel>> getSaveExclusionPlanData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("Plan/sendCustomer")
    Flowable<BaseEntity<SucessModel>> getSendCustomData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Search/searchResult")
    Flowable<BaseEntity<SearchModel>> getSerchMapData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("dictionary/getMoreConditions")
    Flowable<BaseEntity<MapMoreModel>> getMapMoreData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("dictionary/getRegion")
    Flowable<BaseEntity<CityAreaModel>> getMapCityAreaData(
            @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("dictionary/getBuildingType")
    Flowable<BaseEntity<BuidingTypeModel>> getMapBuidingTypeData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("dictionary/getKilometre")
    Flowable<BaseEntity<DistanceModel>> getMapDistanceData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Dictionary/getCrowdConditions")
    Flowable<BaseEntity<CrowedAnlyzModel>> getMapCrowdCondition(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Point/getBuildCrowdDetail")
    Flowable<BaseEntity<CrowdData>> getBuildMapPointCrowdDetail(
            @FieldMap Map<String, String> map);

    /**
     * The "First" and "Last" download paths differ in reply type: this one parses
     * AddPointSucessModel, the next one AddPointKeyModel.
     */
    @FormUrlEncoded
    @POST("load/downVendibilityFirst")
    Flowable<BaseEntity<AddPointSucessModel>> getSalePointKey(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("load/downVendibilityLast")
    Flowable<BaseEntity<AddPointKeyModel>> getSalePointKeyFor(
            @FieldMap Map<String, String> map);



    /**
     * The upload pair follows the same pattern as the download pair above, AddPointSucessModel for
     * upSeleced and AddPointKeyModel for upSelecedLast.
     */
    @FormUrlEncoded
    @POST("load/upSeleced")
    Flowable<BaseEntity<AddPointSucessModel>> getSendPointFile(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("load/upSelecedLast")
    Flowable<BaseEntity<AddPointKeyModel>> getSendPointFileFor(
            @FieldMap Map<String, String> map);

    /**
     * Returns its own MapExportSalePointModel rather than the key or success models used by the
     * paired load calls.
     */
    @FormUrlEncoded
    @POST("load/downVendibility")
    Flowable<BaseEntity<MapExportSalePointModel>> exportSaleAvaliablePoint(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Check/addApproval")
    Flowable<BaseEntity<SucessModel>> getSchemeApprovalData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Dictionary/getScreenCondition")
    Flowable<BaseEntity<ScreenConditionModel>> getScreenCondition(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("User/sendSmsCode")
    Flowable<BaseEntity<AddHousesSchemeModel>> getSinginCodeData(
            @FieldMap Map<String, String> map);

    /**
     * SMS code login and user info update both parse into DinDinModel.
     */
    @FormUrlEncoded
    @POST("User/smsCodeLogin")
    Flowable<BaseEntity<DinDinModel>> getSendSinginData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("User/updateUserInfo")
    Flowable<BaseEntity<DinDinModel>> updateUserInfo(
            @FieldMap Map<String, String> map);
    /**
     * Duration seconds and delivery counts both parse into TimeLongModel.
     */
    @FormUrlEncoded
    @POST("Dictionary/getSeconds")
    Flowable<BaseEntity<TimeLongModel>> getTimeLongData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Dictionary/getNumbers")
    Flowable<BaseEntity<TimeLongModel>> getDeliveryFreData(
            @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("Other/getVersion")
    Flowable<BaseEntity<VersionModel>> getUpVersionData(
            @FieldMap Map<String, String> map);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Same streamed download as downloadFile, but issued when the Observable is subscribed; the
     * caller still has to consume and close the body.
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    @GET("dashboard/index")
    @Streaming
    Flowable<BaseEntity<BusinessCenterBean>> getBusinessIndex(@QueryMap Map<String, Object> condition);


    /**
     * A null sn is left out of the URL instead of being sent as an empty parameter.
     */
    @GET("dashboard/orgs")
    @Streaming
    Flowable<BaseEntity<List<OrgaNaztionData1>>> getBusinessOrgs(@Query("sn") String sn);

    @GET("dashboard/customerInfo")
    @Streaming
    Flowable<BaseEntity<List<CustomManageBean>>> getCustomManage(@QueryMap Map<String, Object> condition);

    @GET("dashboard/targetInfo")
    @Streaming
    Flowable<BaseEntity<SaleDataPerformanBean>> getTargetInfo(@QueryMap Map<String, Object> condition);

    /**
     * Both getSaleManage and getProgressmanage request dashboard/salesProcessInfo; the same reply
     * is parsed as a list of SaleManageBean here and as a list of SaleProgressManageBean below.
     */
    @GET("dashboard/salesProcessInfo")
    @Streaming
    Flowable<BaseEntity<List<SaleManageBean>>> getSaleManage(@QueryMap Map<String, Object> condition);

    @GET("dashboard/salesProcessInfo")
    @Streaming
    Flowable<BaseEntity<List<SaleProgressManageBean>>> getProgressmanage(@QueryMap Map<String, Object> condition);

    @GET("dashboard/effectInfo")
    @Streaming
    Flowable<BaseEntity<List<PersonScreenBean>>> getdPersonScreenData(@QueryMap Map<String, Object> condition);

    @GET("dashboard/effectNUm")
    @Streaming
    Flowable<BaseEntity<List<StatisticsPersonelBean>>> getStaticsPersonelData(@QueryMap Map<String, Object> condition);

    /**
     * Unlike the other dashboard calls this query map is typed String to String, so callers must
     * convert values themselves.
     */
    @GET("dashboard/role")
    @Streaming
    Flowable<BaseEntity<RoleBean>> getRole(@QueryMap Map<String, String> condition);

    @POST("getCases")
    @Streaming
    Flowable<BaseEntity<CasesModel>> getCases(@QueryMap Map<String, Object> condition);


    /**
     * Takes no parameters, so every call sends an identical GET.
     */
    @GET("getTradeSetForBlm")
    @Streaming
    Flowable<BaseEntity<List<VedioInduStryModel>>> getTradeSet();

    @FormUrlEncoded
    @POST("Dictionary/getBaiduSortLabel")
    Flowable<BaseEntity<BaiduSortLabelModel>> getBaiduSortLabel(
            @FieldMap Map<String, String> map);

    /**
     * Form-encoded call to Point/automaticPoint; only a SucessModel comes back, not the resulting
     * points.
     */
    @FormUrlEncoded
    @POST("Point/automaticPoint")
    Flowable<BaseEntity<SucessModel>> getAKeyOrderData(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("message/getMsgCount")
    Flowable<BaseEntity<MessageNumberModel>> getAllMessageNumberData(
            @FieldMap Map<String, String> map);

    /**
     * The caller supplies an already serialized RequestBody, and the result is the raw BaseEntity
     * with no type argument, so any payload is not bound to a model class.
     */
    @POST("dashboard/usage")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Flowable<BaseEntity> useage(@Body RequestBody body);

    /**
     * Although the path reads as a case lookup, this call's reply is parsed as PlayNumModel.
     */
    @FormUrlEncoded
    @POST("getCasesByIdForBlm")
    Flowable<BaseEntity<PlayNumModel>> addPlayNums(
            @FieldMap Map<String, String> map);

    /**
     * Form-encoded share call whose reply is parsed into ShareNumModel.
     */
    @FormUrlEncoded
    @POST("putShareMp4ForBlm")
    Flowable<BaseEntity<ShareNumModel>> putShareAddNums(
            @FieldMap Map<String, String> map);

    /**
     * Searches video cases with form fields from the map and parses the result into
     * VedioCaseModel.
     */
    @FormUrlEncoded
    @POST("searchCasesByConditionForBlm")
    Flowable<BaseEntity<VedioCaseModel>> searchCasesByConditionForBlm(
            @FieldMap Map<String, String> map);


}
