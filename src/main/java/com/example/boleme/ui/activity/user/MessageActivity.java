/*
 * Lists the user's messages of one type in a paged, pull-to-refresh list fed by a remote API, with
 * a local database cache as fallback. getMessageData fetches the page numbered by page; a usable
 * result is appended, advances page and is written to the cache, while an error or an empty result
 * on an empty list falls back to loadLocalData. isRefresh and isLoadMore tell the shared callbacks
 * which spinner to stop, and isLocalData records that the list shows cached rows so the next
 * non-empty network page replaces them. Tapping a row opens a screen chosen by its type and
 * turnpage, then marks it read.
 */
package com.example.boleme.ui.activity.user;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.example.boleme.db.model.PersonalMessageModel;
import com.example.boleme.model.customer.PushStatusResult;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.request.PushStatusRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.CustomerOceanActivity;
import com.example.boleme.ui.activity.customer.DelayDetailActivity;
import com.example.boleme.ui.activity.customer.OceanDetailActivity;
import com.example.boleme.ui.activity.customer.PreviewDetailActivity;
import com.example.boleme.ui.activity.customer.WorkReportActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;
import com.example.boleme.ui.adapter.user.MessageAdapter;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.DatabaseUtils;
import com.example.boleme.utils.Utils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    private MessageAdapter messageAdapter;
    /**
     * Message category from the "type" extra; it is sent with the list request, the mark-all
     * request and the cache query.
     */
    private int type = 0;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and incremented only after a
     * non-empty page arrives whose number does not exceed the server's page count.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it is only logged, since the load-more checks
     * read getPages directly.
     */
    private int totalPages = 0;
    private int pageSize = 10;
    /**
     * Set by the refresh and load-more listeners before each getMessageData call; both start
     * false, so a response arriving with neither set stops no spinner.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    /**
     * True while the adapter holds rows converted from the cache; the next non-empty network page
     * clears them before appending, so cached and live rows are not mixed.
     */
    private boolean isLocalData = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Falls back to 0 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        btnOther.setText("一键已读");
        /**
         * 初始化recyclerview
         */
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through getMessageData or
        // loadLocalData.
        recyclerview.setAdapter(messageAdapter = new MessageAdapter(R.layout.item_message, null));
        /**
         * 初始化smartrefresh
         */
        refresh.autoRefresh();
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        // A refresh clears the visible list and restarts at page 1, so the response replaces the
        // list instead of extending it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                messageAdapter.getData().clear();
                messageAdapter.notifyDataSetChanged();
                page = 1;
                isRefresh = true;
                isLoadMore = false;
                getMessageData();
            }
        });
        // Load-more leaves page untouched because it already points one past the last page
        // appended.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                isLoadMore = true;
                getMessageData();
            }
        });
        /**
         * item 点击事件
         */
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Routing reads two fields of the tapped row: type "0" is a report, "1" a customer
                // event and "2" a plan, and for type "1" turnpage picks the target screen.
                String turnPage=((MessageModel.ListBean) adapter.getItem(position)).getTurnpage();
                String msgType=((MessageModel.ListBean) adapter.getItem(position)).getType();//当前消息类型

                // Report messages open WorkReportActivity with the row's url, and only when that
                // url is non-empty.
                if("0".equals(msgType)){
                    //汇报类消息
                    String url = ((MessageModel.ListBean) adapter.getItem(position)).getUrl();
                    if(!url.isEmpty()){
                        Intent intent = new Intent(MessageActivity.this, WorkReportActivity.class);
                        intent.putExtra("url",((MessageModel.ListBean) adapter.getItem(position)).getUrl());
                        startActivity(intent);
                    }
                }else if("1".equals(msgType)){
                    // The numeric customer id is turned into a String so it can travel as a String
                    // extra; the ocean screen gets it as "customerId", the protection screen as
                    // "protectionId".
                    String customId =String.valueOf(((MessageModel.ListBean) adapter.getItem(position)).getCustomerId());

                    if("fallOcean".equals(turnPage)){
                        //客户落入公海
                        Intent intent = new Intent(MessageActivity.this, CustomerOceanActivity.class);
                        intent.putExtra("customerId", customId);
                        startActivity(intent);
                    }

                    // These checks are separate ifs rather than else-if, but each compares
                    // turnPage with a different literal, so at most one of them fires.
                    if("customerProtection".equals(turnPage)){
                        //客户保护期,跳转保护期详情
                        Intent intent = new Intent(MessageActivity.this, DelayDetailActivity.class);
                        intent.putExtra("protectionId", customId);
                        startActivity(intent);
                    }

                    // For these six turnpage values the destination depends on the customer's
                    // current ownership status, so the server is asked first, keyed by the message
                    // id and the customer id.
                    if("preCustomerRefuse".equals(turnPage)||"preCustomerAgree".equals(turnPage)
                            ||"recordAdd".equals(turnPage)||"customerDetail".equals(turnPage)
                            ||"willFallOcean".equals(turnPage)||"customerDelay".equals(turnPage)){

                        int intId=((MessageModel.ListBean) adapter.getItem(position)).getId();
                        // Declared final so the anonymous subscriber can pass it to the preview
                        // screen as "messageId".
                        final String msgId=String.valueOf(intId);
                        //客户审核和客户信息发生变化,查询客户归属状态
                        PushStatusRequest request = new PushStatusRequest();
                        request.setId(String.valueOf(intId));
                        request.setCustomerId(customId);
                        // The status query uses its own base URL and ApiService instead of
                        // HomeApiService, and unlike the message calls it is not composed with
                        // bindToLife.
                        RetrofitUtils retrofitUtils = new RetrofitUtils("http://gateway.example/crm/api/");
                        retrofitUtils.createService(ApiService.class)
                                .getPushStatus(request)
                                .compose(DefaultTransformer.transform())
                                .subscribeWith(new ApiSubscriber<PushStatusResult>() {
                                    // A failed lookup does nothing: no screen opens and no message
                                    // is shown.
                                    @Override
                                    protected void onError(String errorCode, String errorMsg) {
                                    }


                                    @Override
                                    public void onNext(PushStatusResult pushStatusResult) {

                                        int status = pushStatusResult.getStatus();
                                        // From here on the customer id is the one returned by the
                                        // server, which shadows the row's customId.
                                        String customId = pushStatusResult.getCustomerId();

                                        // The status picks the outcome: 0 and 1 open customer
                                        // detail, 2 opens the public-pool detail, 3 reports the
                                        // customer deleted, 4 opens the preview detail, 5 and 6
                                        // report the customer is outside the user's view scope,
                                        // and any other value does nothing.
                                        switch (status) {
                                            case 0: {
                                                Intent intent = new Intent(MessageActivity.this, CustomerDetailActivity.class);
                                                intent.putExtra("customerId", customId);
                                                startActivity(intent);
                                                break;
                                            }
                                            case 1: {
                                                Intent intent = new Intent(MessageActivity.this, CustomerDetailActivity.class);
                                                intent.putExtra("customerId", customId);
                                                startActivity(intent);
                                                break;
                                            }
                                            case 2: {
                                                //公海
                                                Intent intent = new Intent(MessageActivity.this, OceanDetailActivity.class);
                                                intent.putExtra("customerId", customId);
                                                // NEW_TASK together with CLEAR_TOP means that if the
                                                // target is already on the back stack, the
                                                // activities above it are cleared rather than a
                                                // second copy being stacked.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                break;
                                            }
                                            case 3: {
                                                //删除
                                                showToast("客户已经删除");
                                                break;
                                            }
                                            case 4: {
                                                Intent intent = new Intent(MessageActivity.this, PreviewDetailActivity.class);
                                                intent.putExtra("customerId", customId);
                                                // The preview screen is opened with the fixed tag
                                                // "0" and status "2", plus the message id captured
                                                // from the row.
                                                intent.putExtra("tag", "0");
                                                intent.putExtra("status", "2");
                                                intent.putExtra("messageId",msgId);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                break;
                                            }
                                            case 5: {
                                                //不可见
                                                showToast("该客户不在你可看范围内");
                                                break;
                                            }
                                            case 6: {
                                                //不可见
                                                showToast("该客户不在你可看范围内");
                                                break;

                                            }
                                            default:
                                                break;
                                        }

                                    }
                                });

                    }

                }else if("2".equals(msgType)){
                    // Plan messages pass the row's customerId field on as the "planId" extra.
                    AppManager.jump(ProgramDetailsActivity.class,"planId",((MessageModel.ListBean) adapter.getItem(position)).getCustomerId());
                }

                /*mark message have been read */
                setMessgeReder(((MessageModel.ListBean) adapter.getItem(position)).getId() + "", position);

            }
        });
    }

    /**
     * Sends a mark-read request for one message; on success it sets the row at position to state 0
     * and redraws the list. The position is captured at tap time, so the row has to still be at
     * that index when the reply arrives. Errors are ignored and the row keeps its state.
     */
    private void setMessgeReder(String msgid, int position) {
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://mobile-api.example/app/");
        retrofitUtils.createService(HomeApiService.class)
                .markMessageRead(HomeMapParameter.getRederMessage(msgid))
                .compose(bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(MessageModel messageModel) {
                        MessageModel.ListBean listBean = messageAdapter.getItem(position);
                        listBean.setState(0);

                        messageAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * 根据type来一键已读
     */

    private void markAllMessageRead() {
        // Marks every message of the current type read on the server; on success only the rows
        // already loaded are set to state 0 locally, and later pages show whatever state the
        // server returns.
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://mobile-api.example/app/");
        retrofitUtils.createService(HomeApiService.class)
                .markAllMessageRead(HomeMapParameter.getAllReaderMessage(String.valueOf(type)))
                .compose(bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // A failure shows the server's error text and changes no local state.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onNext(MessageModel messageModel) {
                        List<MessageModel.ListBean> mlist = messageAdapter.getData();
                        if(mlist != null && mlist.size() > 0) {
                            for(MessageModel.ListBean bean : mlist) {
                                bean.setState(0);
                            }
                        }

                        messageAdapter.notifyDataSetChanged();
                        showToast("全部已读");
                    }
                });
    }

    /**
     * Reads cached messages for the current user and type asynchronously, filtered on the
     * message_user_id and message_type columns. An empty cache shows the no-data view and hides
     * the mark-all button, but only if the list is empty too; a non-empty cache fills the list
     * only when it is empty, so cached rows are never added on top of live ones. Example: a
     * refresh that fails with an empty list and three cached rows shows those three rows and sets
     * isLocalData.
     */
    private void loadLocalData() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("message_user_id", BoLeMeApp.getUser_2().getId());
        contentValues.put("message_type",String.valueOf(type));

        DatabaseUtils.getModelDataAsync(PersonalMessageModel.class, new onCacheListener<List<PersonalMessageModel>>() {
            @Override
            public void onCacheResult(List<PersonalMessageModel> result) {
                if(result == null || result.size() == 0) {

                    if(messageAdapter.getData().isEmpty()){
                        nodata.setVisibility(View.VISIBLE);
                        btnOther.setVisibility(View.GONE);
                    }


                } else {

                    if(messageAdapter.getData() == null || messageAdapter.getData().isEmpty()){
                        isLocalData = true;
                        btnOther.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        List<MessageModel.ListBean> listBeans = new ArrayList<>();
                        // Both modelConvert calls pass the cache-model list first and the display
                        // list second; true is used here, where result holds the cached rows and
                        // listBeans starts empty.
                        PersonalMessageModel.modelConvert(result, listBeans, true);
                        messageAdapter.addData(listBeans);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        },contentValues);
    }
    /**
     * Requests the page numbered by page with pageSize rows for the current type; one callback
     * pair serves the first load, refresh and load-more, told apart by isRefresh and isLoadMore.
     */
    private void getMessageData() {
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://mobile-api.example/app/");
        retrofitUtils.createService(HomeApiService.class)
                .getMessageData(HomeMapParameter.getMessage(type + "", page + "", pageSize + ""))
                .compose(bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                        // Only the spinner that matches the gesture is stopped.
                        if (isLoadMore) {
                            refresh.finishLoadmore();
                        } else if (isRefresh) {
                            refresh.finishRefresh();
                        }

                        // After a failed request the cached messages are tried, and they appear
                        // only if the list is empty.
                        loadLocalData();
                    }

                    @Override
                    public void onNext(MessageModel messageModel) {

                        totalPages = messageModel.getPages();

                        final List<MessageModel.ListBean> list = messageModel.getList();
                        // Cached rows are dropped only when the server actually returned rows;
                        // with an empty response they stay visible while isLocalData is still
                        // cleared.
                        if(isLocalData) {
                            if(messageAdapter.getData() != null) {
                                if(list != null && !list.isEmpty()){
                                    messageAdapter.getData().clear();
                                }

                            }
                            isLocalData = false;
                        }


                          //缓存消息
                            List<PersonalMessageModel> personalMessages = new ArrayList<>();
                            // Every successful response is written to the cache here, before the
                            // page checks below decide whether it is shown.
                            PersonalMessageModel.modelConvert(personalMessages,list,false);
                            DatabaseUtils.addDataSetToDatabaseAsync(PersonalMessageModel.class, personalMessages);

                        //分页和无第二页时，加载缓存数据
                        Logger.i("current page =" + page + " total pages =" + totalPages);

                        // A page is appended only if it has rows and its number is within the
                        // server's page count, and page then advances. Example: with pages 3 and
                        // page 3 the rows are added and page becomes 4, so a later load-more finds
                        // 3 < 4.
                        if (list != null && !list.isEmpty() &&messageModel.getPages()>= page) {
                            page++;
                            messageAdapter.addData(list);
                            btnOther.setVisibility(View.VISIBLE);

                        }
                        else {
                            // Nothing was appended and nothing is on screen, so the cache is tried
                            // instead.
                            if(messageAdapter.getData().isEmpty()){
                                loadLocalData();
                            }

                        }

                        List<MessageModel.ListBean> messageAdapterData=messageAdapter.getData();
                        if (isLoadMore) {
                            refresh.finishLoadmore();
                        } else if (isRefresh) {
                            refresh.finishRefresh();
                            // A refresh turns load-more back on, since an earlier load-more may
                            // have marked it finished.
                            refresh.setLoadmoreFinished(false);
                        }

                        if(isLoadMore){
                            // Load-more is marked finished when page has passed the server's page
                            // count, or when rows are shown but this page came back empty.
                            // Example: after page 2 of 2 is added, page is 3 and 2 < 3 ends
                            // loading; an empty page 2 with page 1 shown ends it too.
                            if (messageModel.getPages()<page||(!messageAdapterData.isEmpty()&&(list==null||list.isEmpty()))) {
                                refresh.setLoadmoreFinished(true);
                            }
                        }



                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_other:
                // The mark-all button acts only when the list has rows, and marks them only after
                // the user confirms the dialog.
                if(messageAdapter != null) {
                    if(messageAdapter.getData() != null && messageAdapter.getData().size() > 0) {
                        //点击一键已读

                        Utils.newInstance().createCustomeDialog(MessageActivity.this, "提示", "您确定要已读所有消息?", new CustomDialogListener() {
                            @Override
                            public void onPositiveClick() {
                                markAllMessageRead();
                            }
                        });


                    }

                }


                break;
        }
    }
}
