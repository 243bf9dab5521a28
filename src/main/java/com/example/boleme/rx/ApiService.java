/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit generates the client,
 * and each method call builds one request from that method's annotations. Relative paths resolve
 * against the base URL of whichever Retrofit instance creates the service, and getReportUrl is the
 * only method with a full URL. Most methods POST one request object, which the Retrofit instance's
 * converter serializes, under a static JSON Content-Type header. Every method returns a Flowable
 * of BaseEntity: raw when only the envelope matters, and parameterized when a payload model is
 * parsed. With Retrofit's RxJava 2 adapter the Flowable is cold, so nothing is sent until
 * subscription, and each new subscription sends the request again.
 */
package com.example.boleme.rx;

import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.Attachment;
import com.example.boleme.model.customer.BrandChoose;
import com.example.boleme.model.customer.CheckRepeat;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CooperatorList;
import com.example.boleme.model.customer.CrmLoginResult;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerDetail;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.customer.DefineList;
import com.example.boleme.model.customer.DelayDetailData;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DelayListNewData;
import com.example.boleme.model.customer.DelayTimeData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.FollowPerson;
import com.example.boleme.model.customer.FollowRecord;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.KeyEntity;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.customer.OceanDetail;
import com.example.boleme.model.customer.PopInfoList;
import com.example.boleme.model.customer.ProtectionDetail;
import com.example.boleme.model.customer.PushStatusResult;
import com.example.boleme.model.customer.RecordResult;
import com.example.boleme.model.customer.RemindEntity;
import com.example.boleme.model.customer.ReportData;
import com.example.boleme.model.customer.ReportUrl;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.model.customer.TotalCooperate;
import com.example.boleme.model.customer.UpLoadResponse;
import com.example.boleme.model.request.AddAttachment;
import com.example.boleme.model.request.AddCooperatorRequest;
import com.example.boleme.model.request.AddCustomer;
import com.example.boleme.model.request.AddDelayApplyRequest;
import com.example.boleme.model.request.AttachmentRequest;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.BrandChooseRequest;
import com.example.boleme.model.request.CancelDelayRequest;
import com.example.boleme.model.request.CheckRepeatRequest;
import com.example.boleme.model.request.CompanyRequest;
import com.example.boleme.model.request.CrmLogin;
import com.example.boleme.model.request.CustomerInfoRequest;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.model.request.CustomerQuery;
import com.example.boleme.model.request.DealRequest;
import com.example.boleme.model.request.DefineRequest;
import com.example.boleme.model.request.DelayItemRequest;
import com.example.boleme.model.request.DelayListNewRequest;
import com.example.boleme.model.request.DelayListRequest;
import com.example.boleme.model.request.DelaySaveRequest;
import com.example.boleme.model.request.PopSearch;
import com.example.boleme.model.request.PushStatusRequest;
import com.example.boleme.model.request.RecordDel;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.model.request.RecordRequest;
import com.example.boleme.model.request.RemindRequest;
import com.example.boleme.model.request.ReportRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.model.request.SaveReasonRequest;
import com.example.boleme.model.request.SignAddRequest;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

public interface ApiService {

    /**
     * addCustomer and addLocalCustomer share this path and the AddCustomer body. Only the fixed
     * query value differs (type=1 here, type=0 below), and Retrofit keeps that query string
     * exactly as written in the relative URL.
     */
    @POST("preCustomer/add?type=1")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addCustomer(@Body AddCustomer addCustomerRequest);

    /**
     * This is the same request as addCustomer except for type=0, so a change to AddCustomer
     * reaches both calls.
     */
    @POST("preCustomer/add?type=0")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addLocalCustomer(@Body AddCustomer addCustomerRequest);

    @POST("customer/query")
    @Headers({"Content-Type: application/json", "Dou:ha"})
    Flowable<BaseEntity<CustomerList>> getCustomerList(@Body CustomerListRequest request);

    /**
     * This reuses the CustomerListRequest body from getCustomerList, so one filter object can be
     * posted to either path, but this response is parsed as CustomerOcean instead of CustomerList.
     */
    @POST("ocean/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerOcean>> getOceanData(@Body CustomerListRequest request);

    /**
     * The body type here is CustomerInfoRequest, unlike clew/delete, clew/rob and clew/detail,
     * which take a RobCustomerRequest.
     */
    @POST("clew/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerInfo>> getCustomerInfo(@Body CustomerInfoRequest request);

    /**
     * getChooseData and getInfoChoose both post a plain BaseRequest and parse CustomerChoose. Only
     * the path differs (condition/show versus condition/clewShow).
     */
    @POST("condition/show")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerChoose>> getChooseData(@Body BaseRequest request);

    @POST("clew/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delInfo(@Body RobCustomerRequest request);

    /**
     * This is the clew-side counterpart of robCustomer, which posts to customer/fightForCustomer.
     * Both send a RobCustomerRequest and return only the envelope.
     */
    @POST("clew/rob")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> robCustomerInfo(@Body RobCustomerRequest request);

    /**
     * getCooperator and customerQuery send the same CustomerQuery body type. This one reads
     * TotalCooperate from common/organization, and customerQuery reads CooperatorList from
     * cooperate/query.
     */
    @POST("common/organization")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<TotalCooperate>> getCooperator(@Body CustomerQuery getCooperatorRequest);

    @POST("cooperate/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CooperatorList>> customerQuery(@Body CustomerQuery customerQueryRequest);

    /**
     * Deleting a cooperator reuses AttachmentRequest, the same body type that delAttachment sends,
     * so changing that class changes both requests.
     */
    @POST("cooperate/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delCooperator(@Body AttachmentRequest attachmentRequest);

    @POST("cooperate/add")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addCooperator(@Body AddCooperatorRequest addCooperatorRequest);

    /**
     * getDefineData reads and saveDefineData writes. Both parse DefineList, so the save response
     * uses the same model as the initial read.
     */
    @POST("condition/showChose")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DefineList>> getDefineData(@Body BaseRequest request);

    @POST("view/clewQueryList")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<PopInfoList>> getInfoPool();

    /**
     * getFollowPerson is also body-less, like getInfoPool. Its FollowPerson model nests the
     * ListBean type that searchPerson and searchDept parse.
     */
    @POST("view/recorderShow")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<FollowPerson>> getFollowPerson();

    @POST("condition/save")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DefineList>> saveDefineData(@Body DefineRequest request);

    /**
     * AddCustomer is the body for addCustomer, addLocalCustomer, addInfo, updateInfo, the
     * preCustomer conversion calls and the customer, report and ocean updates. Any field change
     * therefore alters every one of those payloads.
     */
    @POST("clew/add")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addInfo(@Body AddCustomer addCustomer);

    @POST("clew/update")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> updateInfo(@Body AddCustomer addCustomer);

    @POST("attachment/add")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addAttachment(@Body AddAttachment addCustomerRequest);

    /**
     * Attachment lookup is keyed by the same RobCustomerRequest that the detail, delete and
     * transfer calls use.
     */
    @POST("attachment/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<Attachment>> queryAttachment(@Body RobCustomerRequest request);

    /**
     * addRemind and getRemind send the same RemindRequest type. Only getRemind parses a payload
     * (RemindEntity); addRemind returns just the envelope.
     */
    @POST("remind/add")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addRemind(@Body RemindRequest remindRequest);

    @POST("remind/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<RemindEntity>> getRemind(@Body RemindRequest remindRequest);

    @POST("attachment/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delAttachment(@Body AttachmentRequest attachmentRequest);

    /**
     * getFollowInfo posts a plain BaseRequest and parses FollowRecord, while getAllRecord needs a
     * RecordRequest. getAllRecord and getRecord both parse CustomerRecord.
     */
    @POST("record/getRecord")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<FollowRecord>> getFollowInfo(@Body BaseRequest request);

    @POST("record/getRecordByUserId")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerRecord>> getAllRecord(@Body RecordRequest request);

    @POST("customer/fightForCustomer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> robCustomer(@Body RobCustomerRequest request);

    @POST("record/getCustomer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerDetail>> getCustomerDetail(@Body RobCustomerRequest request);

    /**
     * This returns the same CustomerRecord model as getAllRecord, but the body is a
     * RobCustomerRequest and the path is keyed by customer rather than user.
     */
    @POST("record/getRecordByCustomerId")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerRecord>> getRecord(@Body RobCustomerRequest request);

    /**
     * delayList uses delay/list with DelayListNewRequest and DelayListNewData. getDelayListData is
     * a separate protect/list endpoint with its own request and payload types, so the two methods
     * are not interchangeable.
     */
    @POST("delay/list")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DelayListNewData>> delayList(@Body DelayListNewRequest delayListRequest);

    @POST("delay/save")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delaySave(@Body DelaySaveRequest request);

    /**
     * This is the only method here whose payload type is String.
     */
    @POST("delay/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<String>> cancelDelay(@Body CancelDelayRequest request);

    /**
     * upLoadRecordInfo and addRecordInfo post the same RecordEditRequest. The v2 segment is part
     * of each fixed path, so the modify and add routes differ only in that path.
     */
    @POST("record/modify/v2")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> upLoadRecordInfo(@Body RecordEditRequest recordEditRequest);

    @POST("record/add/v2")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addRecordInfo(@Body RecordEditRequest recordEditRequest);

    /**
     * getMoreDetail, getInfoMoreDetail and getOceanMoreDetail all send a RecordEditRequest and
     * parse MoreDetail. The path alone selects the customer, clew or ocean variant.
     */
    @POST("view/customerMore")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<MoreDetail>> getMoreDetail(@Body RecordEditRequest recordEditRequest);

    @POST("view/clewMore")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<MoreDetail>> getInfoMoreDetail(@Body RecordEditRequest recordEditRequest);

    @POST("view/oceanMore")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<MoreDetail>> getOceanMoreDetail(@Body RecordEditRequest recordEditRequest);

    @POST("common/judgeNotice")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<PushStatusResult>> getPushStatus(@Body PushStatusRequest request);

    @POST("condition/clewShow")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CustomerChoose>> getInfoChoose(@Body BaseRequest request);

    @POST("clew/detail")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<InfoDetail>> getInfoDetail(@Body RobCustomerRequest request);

    /**
     * getDelayDetail and getDelayListData use the protect/ paths, not delay/. DelayItemRequest
     * selects a single entry, and DelayListRequest requests a list.
     */
    @POST("protect/detail")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DelayDetailData>> getDelayDetail(@Body DelayItemRequest delayRequest);

    @POST("protect/list")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DelayListData>> getDelayListData(@Body DelayListRequest delayListRequest);

    /**
     * login posts CrmLogin and parses CrmLoginResult. No method in this interface declares a token
     * parameter or a per-call header.
     */
    @POST("common/login")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CrmLoginResult>> login(@Body CrmLogin crmLogin);

    /**
     * The clew transfers go to clew/transferToOcean and clew/transfer. The customer and ocean
     * transfers further down take the same RobCustomerRequest body and differ only by path.
     */
    @POST("clew/transferToOcean")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> transferToPool(@Body RobCustomerRequest robCustomerRequest);

    @POST("clew/transfer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> transferInfoToOther(@Body RobCustomerRequest robCustomerRequest);

    @POST("customer/checkRepeat")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<CheckRepeat>> getCheckData(@Body CheckRepeatRequest checkRepeatRequest);

    /**
     * searchPerson and searchDept both post a PopSearch body and parse FollowPerson.ListBean, so
     * person and department results share one model.
     */
    @POST("common/getSubOrdinate")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<FollowPerson.ListBean>> searchPerson(@Body PopSearch popRequest);

    @POST("common/getSubDepartment")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<FollowPerson.ListBean>> searchDept(@Body PopSearch popRequest);

    /**
     * delCustomer and delOcean send identical body types and differ only by path, as delInfo does
     * for clews.
     */
    @POST("customer/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delCustomer(@Body RobCustomerRequest robCustomerRequest);

    @POST("ocean/delete")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delOcean(@Body RobCustomerRequest robCustomerRequest);

    @POST("customer/transferToOcean")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> transferToOcean(@Body RobCustomerRequest robCustomerRequest);

    @POST("customer/transfer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> transferDetailToOther(@Body RobCustomerRequest robCustomerRequest);

    @POST("ocean/transferToPeople")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> transferOceanToOther(@Body RobCustomerRequest robCustomerRequest);

    /**
     * Four calls parse DetailList from a RobCustomerRequest: customer/detail, preCustomer/detail,
     * customer/detail/unlimited and customer/detail/unlimited/sensitive.
     */
    @POST("customer/detail")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DetailList>> getDetail(@Body RobCustomerRequest robCustomerRequest);

    @POST("preCustomer/detail")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DetailList>> getPreviewDetail(@Body RobCustomerRequest robCustomerRequest);

    /**
     * infoToPreCustomer, localToCustomer and submitOceanPreCustomer post AddCustomer to
     * clewToPreCustomer, localToPreCustomer and oceanToPreCustomer under preCustomer/. Only the
     * path tells them apart.
     */
    @POST("preCustomer/clewToPreCustomer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> infoToPreCustomer(@Body AddCustomer addCustomerRequest);

    @POST("preCustomer/localToPreCustomer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> localToCustomer(@Body AddCustomer addCustomerRequest);

    /**
     * SaveReasonRequest is the body for saveReason, customerPass, delayPass and delayRefuse. The
     * pass and reject calls differ only in path.
     */
    @POST("preCustomer/saveRefuseReason")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> saveReason(@Body SaveReasonRequest saveReasonRequest);

    @POST("ocean/detail")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<OceanDetail>> getOceanDetail(@Body RobCustomerRequest robCustomerRequest);

    @POST("customer/detail/unlimited")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DetailList>> getPreOceanDetail(@Body RobCustomerRequest robCustomerRequest);

    /**
     * robOceanDetail and getPreOceanDetail differ only by the trailing /sensitive path segment.
     */
    @POST("customer/detail/unlimited/sensitive")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<DetailList>> robOceanDetail(@Body RobCustomerRequest robCustomerRequest);

    @POST("preCustomer/oceanToPreCustomer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> submitOceanPreCustomer(@Body AddCustomer addCustomerRequest);

    /**
     * The three getKey calls send no body and parse KeyEntity. They differ only in the fixed page
     * query value: preCustomerAdd, preCustomerUpdate or addRecord.
     */
    @POST("common/getKey?page=preCustomerAdd")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<KeyEntity>> getPreCustomerAddKey();

    @POST("common/getKey?page=preCustomerUpdate")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<KeyEntity>> getPreCustomerUpdateKey();

    @POST("common/getKey?page=addRecord")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<KeyEntity>> getAddRecordKey();

    /**
     * updateCustomer, updateReportCustomer and updateOceanCustomer all post AddCustomer. Only
     * their paths differ: customer/update, preCustomer/updateCustomerPre and ocean/update.
     */
    @POST("customer/update")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> updateCustomer(@Body AddCustomer addCustomerRequest);

    @POST("preCustomer/updateCustomerPre")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> updateReportCustomer(@Body AddCustomer addCustomerRequest);

    @POST("ocean/update")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> updateOceanCustomer(@Body AddCustomer addCustomerRequest);

    @POST("common/fileUpload")
    @Multipart
    Flowable<BaseEntity<UpLoadResponse>> upLoadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * delayTimeData and getLevelData are the only relative GETs, and neither takes an argument.
     */
    @GET("protectionDay/get")
    @Streaming
    Flowable<BaseEntity<DelayTimeData>> delayTimeData();

    /**
     * delayCustomerData and addDelayApply send the same AddDelayApplyRequest. The first reads
     * ProtectionDetail from protect/customer, and the second posts to protect/save and returns
     * only the envelope.
     */
    @POST("protect/customer")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<ProtectionDetail>> delayCustomerData(@Body AddDelayApplyRequest applyRequest);

    @POST("protect/save")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> addDelayApply(@Body AddDelayApplyRequest applyRequest);

    @POST("protect/pass")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delayPass(@Body SaveReasonRequest saveReasonRequest);

    @POST("protect/reject")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delayRefuse(@Body SaveReasonRequest saveReasonRequest);

    @POST("preCustomer/savePass")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> customerPass(@Body SaveReasonRequest saveReasonRequest);

    @POST("common/getOcean")
    Flowable<BaseEntity<ChildCompany>> getOcean(@Body CompanyRequest companyRequest);

    @POST("common/companyList")
    Flowable<BaseEntity<ChildCompany>> getChildCompany();

    /**
     * getBrandData and getCompanyInfo both parse BrandChoose. getCompanyInfo shares its
     * CompanyRequest body type with getOcean.
     */
    @POST("brand/find")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<BrandChoose>> getBrandData(@Body BrandChooseRequest request);

    @POST("check/companyInfo")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<BrandChoose>> getCompanyInfo(@Body CompanyRequest companyRequest);

    /**
     * This method returns only the envelope, so the permission outcome has to be read from
     * BaseEntity itself.
     */
    @POST("record/deal-auth")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> getDealPermission(@Body DealRequest dealRequest);

    @GET("common/level")
    @Streaming
    Flowable<BaseEntity<LevelData>> getLevelData();

    /**
     * The full URL in the annotation replaces the Retrofit base URL, so this request goes to a
     * different host than every other method. Its query parameters are fixed in the URL, and it
     * sends no body.
     */
    @GET("http://reports.example/ding.php?m=api&a=getReportUrl")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<ReportUrl>> getReportUrl();

    /**
     * getReportData posts a ReportRequest to preCustomer/query and parses ReportData. It is
     * unrelated to the CustomerListRequest used by the other list queries.
     */
    @POST("preCustomer/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<ReportData>> getReportData(@Body ReportRequest request);

    @POST("record/del")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> delRecord(@Body RecordDel recordDelRequest);

    /**
     * saveSignBody, updateSignBody and querySignBody all post SignAddRequest to the contract add,
     * update and query paths. Only querySignBody parses a payload (SignBody).
     */
    @POST("contract/add")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> saveSignBody(@Body SignAddRequest request);

    @POST("contract/update")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity> updateSignBody(@Body SignAddRequest request);

    @POST("contract/query")
    @Headers("Content-Type: application/json")
    Flowable<BaseEntity<SignBody>> querySignBody(@Body SignAddRequest request);

    /**
     * 音频上传
     */
    @Multipart
    @POST("report/uploadvoice.php")
    Flowable<BaseEntity<RecordResult>> upload(@Part MultipartBody.Part parts);
}
