/*
 * Edits an existing customer follow-up record or writes a new one. With type 0 it loads the record
 * by recordId through the presenter; any other type starts a new record that may be prefilled from
 * a per-brand JSON draft kept in preferences. Each of the five roles stores its action text twice,
 * once for the "面访" follow type and once for any other type, so changing the follow method swaps
 * the shown texts. The deal permission is fetched on first need, and clickState tells the callback
 * which picker or role screen to open. onStop writes an unsaved new record back as a draft, and a
 * successful add removes that draft.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.BaseActionsBean;
import com.example.boleme.model.customer.FollowRecord;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.presenter.customer.RecordEditContract;
import com.example.boleme.presenter.customer.RecordEditPresenterImpl;
import com.example.boleme.ui.adapter.customer.ImageEditAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of RecordEditContract. The presenter built in createPresenter answers
 * through the callbacks below: onGetResult, onGetError, refreshData, onAddResult,
 * onDealPermissionResult, onUpLoadResult, onError and onOSSError.
 */
public class EditProcessActivity extends BaseActivity<RecordEditPresenterImpl> implements RecordEditContract.RecordEditView {
    @BindView(R.id.iv_remind_del)
    ImageView ivRemindDel;
    //当前页面类型0：修改 ，1：添加
    private int type;
    @BindView(R.id.tv_chairman)
    TextView tvChairman;
    @BindView(R.id.tv_generalManager)
    TextView tvGeneralManager;
    @BindView(R.id.tv_vicePresident)
    TextView tvVicePresident;
    @BindView(R.id.tv_chiefInspector)
    TextView tvChiefInspector;
    @BindView(R.id.tv_staffMember)
    TextView tvStaffMember;
    //五个职务的行动方式

    @BindView(R.id.tv_follow_method)
    TextView tvFollowMethod;//跟进方式

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_visit)
    EditText etVisit;
    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.rv_add_img)
    RecyclerView rvAddImg;
    /**
     * Shows mBeans in a three-column grid and is refreshed with notifyDataSetChanged after each
     * change to that list.
     */
    private ImageEditAdapter mAdapter;
    /**
     * Follow-method options from R.array.follow, shown by showFollowPickerView.
     */
    private String[] mFollow;
    /**
     * Follow-status options. They are reloaded on each opening of the status picker from one of
     * two arrays, chosen by isDeal.
     */
    private String[] mFollowStatus;
    /**
     * Only set in edit mode. It is used to load the record and is sent back with refresh.
     */
    private String recordId;
    /**
     * Request code for AddCooperatorActivity. Its result carries the "other" and "otherId" string
     * lists.
     */
    private final int OTHER_REQUEST = 11;
    /**
     * Request codes 12 to 16 link each ActionChooseActivity result to one role, from chairman
     * (ACTION_ONE) to staff member (ACTION_FIVE), in onActivityResult.
     */
    private final int ACTION_ONE = 12;
    private final int ACTION_TWO = 13;
    private final int ACTION_THREE = 14;
    private final int ACTION_FOUR = 15;
    private final int ACTION_FIVE = 16;
    /**
     * Local file paths from the latest gallery pick only. The list is cleared before each upload.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Uploaded image URLs, kept index-aligned with mBeans. Every add or remove touches both lists
     * at the same position, and its size limits how many more images the gallery allows.
     */
    private List<String> mResult = new ArrayList<>();
    /**
     * Notifier names and ids are deduplicated separately and joined with ";" into other and
     * otherId, which are what the save calls send.
     */
    private ArrayList<String> otherList = new ArrayList<>();
    private ArrayList<String> otherIdList = new ArrayList<>();
    private List<ImagesListBean> mBeans = new ArrayList<>();
    private String other;
    private String otherId;
    /**
     * Creator of a loaded record. It is passed only to refresh, while add and draft calls pass
     * null.
     */
    private String creatorId;
    private String customerId;
    /**
     * Brand from the intent. It is shown as the label and is the key of this screen's entry in
     * mProcessMap.
     */
    private String mBrand;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    /**
     * Server ids of the chairman to chief-inspector action entries of a loaded record. They keep
     * the int default 0 when absent, so refresh then receives "0". The staff-member entry has no
     * id field here.
     */
    private int actionId1, actionId2, actionId3, actionId4;
    /**
     * For each role, Str1 holds the action text chosen while the follow type is "面访" and Str2 the
     * text for any other type. This lets the follow-method picker restore each set after a switch.
     */
    private String vicePresidentStr1;
    private String vicePresidentStr2;
    private String staffMemberStr1;
    private String staffMemberStr2;
    private String generalManagerStr1;
    private String generalManagerStr2;
    private String chairmanStr1;
    private String chairmanStr2;
    private String chiefInspectorStr1;
    private String chiefInspectorStr2;

    @BindView(R.id.tv_remind_other)
    TextView tvOther;
    @BindView(R.id.tv_text_num)
    TextView tvNum;
    /**
     * Current follow-method text. setUI, actionChoose and the follow picker set it, and
     * onActivityResult reads it to decide whether a role result goes into Str1 or Str2.
     */
    private String followType;


    /**
     * Stays 0 until onDealPermissionResult runs, then becomes 1. While 0, every status or role
     * click asks the presenter for permission again instead of opening its screen directly.
     */
    private int getDealSuccess = 0;
    /**
     * Remembers which control started the permission request: 1 is follow status, and 2 to 6 are
     * chairman, general manager, vice president, chief inspector and staff member. The callback
     * then opens that control's screen.
     */
    private int clickState = 0;
    /**
     * Taken from the permission response. It picks the full or reduced status list and is
     * forwarded to ActionChooseActivity.
     */
    private boolean isDeal = false;
    /**
     * Set after a successful add, so onStop does not write back the draft that onAddResult has
     * just removed.
     */
    private boolean mSaved = false;
    /**
     * Drafts keyed by brand, each value a JSON RecordEditRequest. The whole map is stored as JSON
     * under the "addProcess" preference key, so drafts for other brands survive each write.
     */
    private Map<String,String> mProcessMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including going to the background, so an unsubmitted new record is
        // re-saved each time with its current input.
        if (type == 1 && !mSaved) {
            saveProcessInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_process;
    }

    @Override
    protected RecordEditPresenterImpl createPresenter() {
        return new RecordEditPresenterImpl(this);
    }

    @Override
    protected void init() {
        // A missing extra gives -1, which like any value other than 0 takes the add branch.
        type = getIntent().getIntExtra("type", -1);
        mFollow = getResources().getStringArray(R.array.follow);

        // Runs before either branch because both setUI overloads and the draft restore append to
        // mBeans and notify mAdapter.
        setAdapter();

        if (type == 0) {
            setTitle(getString(R.string.edit_follow_process), true);
            recordId = getIntent().getStringExtra("recordId");
            // Status 4 is set here and again in the reload listener before each fetch. onGetResult
            // later switches to status 0, and onGetError to 3 or 2.
            llLoading.setStatus(4);
            llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    llLoading.setStatus(4);
                    mPresenter.getFollowRecordInfo(recordId);
                }
            });
            mPresenter.getFollowRecordInfo(recordId);

        } else {
            // Add mode loads nothing, so the layout starts in status 0, the same status a finished
            // load sets.
            llLoading.setStatus(0);
            mBrand = getIntent().getStringExtra("brand");
            customerId = getIntent().getStringExtra("customerId");
            setTitle(getString(R.string.enter_follow_process), false);
            // The custom back icon records an analytics event and finishes. The stop that follows
            // still saves the draft through onStop unless the record was already added.
            findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_retur", "跟进过程_写跟进_返回");//友盟自定义统计（客户 - 跟进过程_写跟进返回 ）
                    finish();
                }
            });
            tvBrandName.setText(mBrand);
            Date date = new Date(System.currentTimeMillis());
            // Uses the same "yyyy-MM-dd HH:mm" format the date picker writes, so the default and a
            // picked time look alike in saved requests.
            tvFollowTime.setText(getTime(date));//默认显示当前时间
            mPresenter.getKey();
            // The parsed map replaces the empty one, so later saves keep the other brands' drafts.
            // Only the entry for mBrand is turned back into a RecordEditRequest and shown.
            String addProcess = PreferencesUtils.getString(this, "addProcess");
            if (!StringUtils.isEmpty(addProcess)){
                mProcessMap = new Gson().fromJson(addProcess, new TypeToken<Map<String,String>>(){}.getType());
                String processCache = mProcessMap.get(mBrand);
                if (!StringUtils.isEmpty(processCache)){
                    RecordEditRequest request = new Gson().fromJson(processCache, RecordEditRequest.class);
                    setUI(request);
                }
            }

        }
        // Visit is capped at 30 characters and result at 200. Content gets no length filter, and
        // the watcher below trims it to 200 instead.
        etVisit.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etContent.setFilters(new InputFilter[]{new EmoJiFilter() });
        etResult.setFilters(new InputFilter[]{new EmoJiFilter(),new InputFilter.LengthFilter(200)});

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变字数的颜色
                String string = etContent.getText().toString();
                // The counter turns red below 30 characters and grey from 30 on. For example, 12
                // typed characters show "12" in red.
                if (string.length()>=30){
                    tvNum.setTextColor(ContextCompat.getColor(mContext,R.color.c_999));
                }else {
                    tvNum.setTextColor(ContextCompat.getColor(mContext,R.color.c_red));
                }
                tvNum.setText(String.valueOf(string.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text pasted over the limit is cut back. For example, 250 characters lose the 50
                // from index 200 on, with a toast. The delete fires the watcher again, but by then
                // the length is 200, so it stops.
                int LENGTH = 200;
                if (s.length() > LENGTH){
                    showToast(getString(R.string.hint_over_words));
                    s.delete(LENGTH, s.length());
                }
            }
        });

        Log.e("status", "" + llLoading.getStatus());
    }

    /**
     * Nested scrolling is off so the grid scrolls with its parent. The adapter is capped at 5
     * images, matching the 5 used in onPermissionResult.
     */
    private void setAdapter() {
        rvAddImg.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAddImg.setLayoutManager(manager);
        mAdapter = new ImageEditAdapter(R.layout.item_image, mBeans);
        rvAddImg.setAdapter(mAdapter);
        mAdapter.setMaxCount(5);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items of view type 1 start the image flow: a permission check whose success
                // callback, onPermissionResult, opens the gallery.
                if (mAdapter.getItemViewType(position) == 1) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_sctp", "跟进过程_写跟进_上传图片");//友盟自定义统计（客户 - 跟进过程_写跟进上传图片 ）
                    mPresenter.checkPermission(EditProcessActivity.this);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists to keep the URL list and the shown beans
                // aligned.
                mResult.remove(position);
                mBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Restores a draft. The brand label comes from mBrand, while ids, texts, images, notifiers and
     * role actions come from the saved request.
     */
    private void setUI(RecordEditRequest request) {

        tvBrandName.setText(mBrand);
        customerId = String.valueOf(request.getCustomersId());
        creatorId = String.valueOf(request.getCreator());
        etVisit.setText(request.getVisit());
        // followType must be set before the role loop below, which files each action text into
        // Str1 or Str2 by this value.
        followType = request.getTrackType();

        tvFollowMethod.setText(request.getTrackType());
        etContent.setText(request.getContent());
        if (!TextUtils.isEmpty(request.getContent())){
            // etContent.setText has already fired the watcher, which wrote the bare count. This
            // line then replaces it with "n/200" until the next edit.
            tvNum.setText(request.getContent().length()+"/200");
        }

        etResult.setText(request.getResult());
        tvFollowStatus.setText(request.getStatus());

        tvFollowTime.setText(request.getTime());

        // Reverses the ";" join done in saveProcessInfo. For example, "a;b" gives two URLs and two
        // beans. An empty or null value adds none.
        if (!TextUtils.isEmpty(request.getUrl())) {
            String[] split = request.getUrl().split(";");
            mResult.addAll(Arrays.asList(split));
            for (String aSplit : split) {
                ImagesListBean listBean = new ImagesListBean(aSplit, mBrand);
                mBeans.add(listBean);
            }
            mAdapter.notifyDataSetChanged();
        }

        // Names and ids are split separately. Their order pairs them only if both strings were
        // joined from lists in the same order.
        if (!StringUtils.isEmpty(request.getNotifier())) {
            ivRemindDel.setVisibility(View.VISIBLE);
            otherList.addAll(Arrays.asList(request.getNotifier().split(";")));
            otherIdList.addAll(Arrays.asList(request.getNotifierId().split(";")));
            other = request.getNotifier();
            tvOther.setText(other);
            otherId = request.getNotifierId();
        }
        List<RecordEditRequest.FollowActionsBean> list = request.getFollowActions();
        if (list != null) {
            // Each entry's job code picks the role: 1 to 5 are chairman, general manager, vice
            // president, chief inspector and staff member. A later entry with the same code
            // overwrites the earlier one.
            for (int i = 0; i < list.size(); i++) {
                //五个职务的行动
                int duty = list.get(i).getJob();
                RecordEditRequest.FollowActionsBean.ActionsBean action = list.get(i).getActions();
                String actionStr;
                //1-5为董事长，总经理，副总，总监，职员
                if (duty == 1) {
                    // Draft ids are strings and are parsed back to int. A null id leaves the
                    // previous value, which starts at 0.
                    if (list.get(i).getId() != null) {
                        actionId1 = Integer.parseInt(list.get(i).getId());
                    }
                    actionStr = getActionStr(action);
                    tvChairman.setText(actionStr);
                    if ("面访".equals(followType)) {
                        chairmanStr1 = actionStr;
                    } else {
                        chairmanStr2 = actionStr;
                    }
                }
                if (duty == 2) {
                    if (list.get(i).getId() != null) {
                        actionId2 = Integer.parseInt(list.get(i).getId());
                    }
                    actionStr = getActionStr(action);
                    tvGeneralManager.setText(actionStr);
                    if ("面访".equals(followType)) {
                        generalManagerStr1 = actionStr;
                    } else {
                        generalManagerStr2 = actionStr;
                    }
                }
                if (duty == 3) {
                    if (list.get(i).getId() != null) {
                        actionId3 = Integer.parseInt(list.get(i).getId());
                    }
                    actionStr = getActionStr(action);
                    tvVicePresident.setText(actionStr);
                    if ("面访".equals(followType)) {
                        vicePresidentStr1 = actionStr;
                    } else {
                        vicePresidentStr2 = actionStr;
                    }
                }
                if (duty == 4) {
                    if (list.get(i).getId() != null) {
                        actionId4 = Integer.parseInt(list.get(i).getId());
                    }
                    actionStr = getActionStr(action);
                    tvChiefInspector.setText(actionStr);
                    if ("面访".equals(followType)) {
                        chiefInspectorStr1 = actionStr;
                    } else {
                        chiefInspectorStr2 = actionStr;
                    }
                }
                if (duty == 5) {
                    actionStr = getActionStr(action);
                    tvStaffMember.setText(actionStr);
                    if ("面访".equals(followType)) {
                        staffMemberStr1 = actionStr;
                    } else {
                        staffMemberStr2 = actionStr;
                    }
                }
            }
        }
    }

    /**
     * Fills the screen from a server record in edit mode. It follows the same steps as the draft
     * overload, but takes the brand label and image owner from the record's customer name and
     * reads action ids as numbers.
     */
    private void setUI(FollowRecord recordBean) {
        //基本信息
        FollowRecord.RecordBean record = recordBean.getRecord();
        tvBrandName.setText(record.getCustomerName());
        customerId = String.valueOf(record.getCustomersId());
        creatorId = String.valueOf(record.getCreator());
        etVisit.setText(record.getVisit());
        // Must be set before the action loop below, which files each role text into Str1 or Str2
        // by this value.
        followType = record.getTrackType();

        tvFollowMethod.setText(record.getTrackType());
        etContent.setText(record.getContent());
        if (!TextUtils.isEmpty(record.getContent())){
            tvNum.setText(record.getContent().length()+"/200");
        }

        etResult.setText(record.getResult());
        tvFollowStatus.setText(record.getStatus());

        tvFollowTime.setText(record.getTime());

        //图片数据
        if (!TextUtils.isEmpty(record.getUrl())) {
            String[] split = record.getUrl().split(";");
            mResult.addAll(Arrays.asList(split));
            for (String aSplit : split) {
                ImagesListBean listBean = new ImagesListBean(aSplit, record.getCustomerName());
                mBeans.add(listBean);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (!StringUtils.isEmpty(record.getNotifier())) {
            ivRemindDel.setVisibility(View.VISIBLE);
            otherList.addAll(Arrays.asList(record.getNotifier().split(";")));
            otherIdList.addAll(Arrays.asList(record.getNotifierId().split(";")));
            other = record.getNotifier();
            tvOther.setText(other);
            otherId = record.getNotifierId();
        }


        List<FollowRecord.RecordBean.FollowActionsBean> list = record.getFollowActions();

        // Same job-code mapping as the draft overload. Here getId is a nullable number, unboxed
        // into the int fields after the null check.
        for (int i = 0; i < list.size(); i++) {
            //五个职务的行动
            int duty = list.get(i).getJob();
            FollowRecord.RecordBean.FollowActionsBean.ActionsBean action =
                    list.get(i).getActions();
            String actionStr;
            //1-5为董事长，总经理，副总，总监，职员
            if (duty == 1) {
                if (list.get(i).getId() != null) {
                    actionId1 = list.get(i).getId();
                }
                actionStr = getActionStr(action);
                tvChairman.setText(actionStr);
                if ("面访".equals(followType)) {
                    chairmanStr1 = actionStr;
                } else {
                    chairmanStr2 = actionStr;
                }
            }
            if (duty == 2) {
                if (list.get(i).getId() != null) {
                    actionId2 = list.get(i).getId();
                }
                actionStr = getActionStr(action);
                tvGeneralManager.setText(actionStr);
                if ("面访".equals(followType)) {
                    generalManagerStr1 = actionStr;
                } else {
                    generalManagerStr2 = actionStr;
                }
            }
            if (duty == 3) {
                if (list.get(i).getId() != null) {
                    actionId3 = list.get(i).getId();
                }
                actionStr = getActionStr(action);
                tvVicePresident.setText(actionStr);
                if ("面访".equals(followType)) {
                    vicePresidentStr1 = actionStr;
                } else {
                    vicePresidentStr2 = actionStr;
                }
            }
            if (duty == 4) {
                if (list.get(i).getId() != null) {
                    actionId4 = list.get(i).getId();
                }
                actionStr = getActionStr(action);
                tvChiefInspector.setText(actionStr);
                if ("面访".equals(followType)) {
                    chiefInspectorStr1 = actionStr;
                } else {
                    chiefInspectorStr2 = actionStr;
                }
            }
            if (duty == 5) {
                actionStr = getActionStr(action);
                tvStaffMember.setText(actionStr);
                if ("面访".equals(followType)) {
                    staffMemberStr1 = actionStr;
                } else {
                    staffMemberStr2 = actionStr;
                }
            }
        }
    }

    /**
     * Joins the labels of the flags equal to "1" with ";" in a fixed order, then adds one deal
     * label for code 0, 1 or 2. For example, meet "1", dinner "1" and deal "2" give "见面;吃饭;已合作".
     * No flags and no deal give an empty string.
     */
    private String getActionStr(BaseActionsBean action) {
        StringBuilder sb = new StringBuilder();
        if ("1".equals(action.getMeet())) {
            sb.append("见面");
        }
        if ("1".equals(action.getWechat())) {
            // The separator goes in only when something is already written, so the result never
            // starts with ";".
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("加微信");
        }
        if ("1".equals(action.getDinner())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("吃饭");
        }
        if ("1".equals(action.getGifts())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("送花");
        }
        if ("1".equals(action.getHome())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("家安屏");
        }
        if ("1".equals(action.getAdvertisement())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("送广告");
        }
        if ("1".equals(action.getSubmitPlan())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("提交方案");
        }
        if ("1".equals(action.getIntroduce())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("转介绍");
        }
        if ("1".equals(action.getOfficeIn())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("办公环境（客户办公室内）");
        }
        if ("1".equals(action.getOfficeOut())) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append("办公楼（写字楼电梯内外）");
        }
        // A null deal adds nothing. Any value other than "0", "1" or "2" also adds nothing.
        if (action.getDeal() != null) {
            if ("0".equals(action.getDeal())) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append("未合作");
            }
            if ("1".equals(action.getDeal())) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append("未合作已赠送");
            }
            if ("2".equals(action.getDeal())) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append("已合作");
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.tv_chairman, R.id.tv_generalManager, R.id.tv_vicePresident, R.id.tv_chiefInspector, R.id.tv_staffMember})
    public void actionChoose(View v) {
        // followType is read from the shown method, so a role screen always opens with the type
        // currently displayed. Without a method, no role screen opens.
        closeKeyboard();
        followType = tvFollowMethod.getText().toString();
        if (TextUtils.isEmpty(followType)) {
            showToast("请先选择跟进方式");
        } else {
            switch (v.getId()) {
                case R.id.tv_chairman:
                    clickState = 2;
                    // The first role click only requests permission. clickState makes
                    // onDealPermissionResult open this role once the answer arrives, and later
                    // clicks open it directly.
                    if (getDealSuccess == 0) {
                        mPresenter.getDealPermission(customerId);
                    } else {
                        actionOne();
                    }
                    break;
                case R.id.tv_generalManager:
                    clickState = 3;
                    if (getDealSuccess == 0) {
                        mPresenter.getDealPermission(customerId);
                    } else {
                        actionTwo();
                    }
                    break;
                case R.id.tv_vicePresident:
                    clickState = 4;
                    if (getDealSuccess == 0) {
                        mPresenter.getDealPermission(customerId);
                    } else {
                        actionThree();
                    }
                    break;
                case R.id.tv_chiefInspector:
                    clickState = 5;
                    if (getDealSuccess == 0) {
                        mPresenter.getDealPermission(customerId);
                    } else {
                        actionFour();
                    }
                    break;
                case R.id.tv_staffMember:
                    clickState = 6;
                    if (getDealSuccess == 0) {
                        mPresenter.getDealPermission(customerId);
                    } else {
                        actionFive();
                    }
                    break;
            }

        }
    }

    /**
     * Sends the role label, its current text, the follow type and isDeal to ActionChooseActivity.
     * The chosen text comes back as the "action" extra under ACTION_FIVE. The four methods below
     * do the same for the other roles with their own codes.
     */
    private void actionFive() {
        Map<String, Serializable> staffMember = new ArrayMap<>();
        staffMember.put("position", "职员");
        staffMember.put("actionStr", tvStaffMember.getText().toString());
        staffMember.put("type", followType);
        staffMember.put("isDeal", isDeal);
        AppManager.jumpForResult(ActionChooseActivity.class, staffMember, ACTION_FIVE);
    }

    private void actionFour() {
        Map<String, Serializable> chiefInspector = new ArrayMap<>();
        chiefInspector.put("position", "总监");
        chiefInspector.put("actionStr", tvChiefInspector.getText().toString());
        chiefInspector.put("type", followType);
        chiefInspector.put("isDeal", isDeal);
        AppManager.jumpForResult(ActionChooseActivity.class, chiefInspector, ACTION_FOUR);
    }

    private void actionThree() {
        Map<String, Serializable> vicePresident = new ArrayMap<>();
        vicePresident.put("position", "副总");
        vicePresident.put("actionStr", tvVicePresident.getText().toString());
        vicePresident.put("type", followType);
        vicePresident.put("isDeal", isDeal);
        AppManager.jumpForResult(ActionChooseActivity.class, vicePresident, ACTION_THREE);
    }

    private void actionTwo() {
        Map<String, Serializable> generalManager = new ArrayMap<>();
        generalManager.put("position", "总经理");
        generalManager.put("actionStr", tvGeneralManager.getText().toString());
        generalManager.put("type", followType);
        generalManager.put("isDeal", isDeal);
        AppManager.jumpForResult(ActionChooseActivity.class, generalManager, ACTION_TWO);
    }

    /**
     * Chairman entry point, called from actionChoose or from onDealPermissionResult when
     * clickState is 2.
     */
    private void actionOne() {
        Map<String, Serializable> chairman = new ArrayMap<>();
        chairman.put("position", "董事长");
        chairman.put("actionStr", tvChairman.getText().toString());
        chairman.put("type", followType);
        chairman.put("isDeal", isDeal);
        AppManager.jumpForResult(ActionChooseActivity.class, chairman, ACTION_ONE);
    }

    /**
     * Builds a new-record request from the current input, with null record id and creator, and
     * stores its JSON under mBrand. The whole map is then written back to preferences.
     */
    private void saveProcessInfo() {
        //保存输入数据
        String url = null;
        // Image URLs are joined with ";", which setUI splits again on restore. For example,
        // ["a","b"] gives "a;b". With no images, url stays null, so the restore adds none.
        if (mResult.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mResult.size(); i++) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(mResult.get(i));
            }
            url = sb.toString();
        }
        RecordEditRequest request = mPresenter.fillNewRecord(null,//record id
                customerId, etVisit.getText().toString().trim(),//visit
                tvFollowMethod.getText().toString(),//track type
                etContent.getText().toString(),//content
                etResult.getText().toString(),//result
                url,//url
                tvFollowTime.getText().toString(),//time
                tvFollowStatus.getText().toString(),//status
                otherId,//notifier id
                other,//notifier
                null,//creator
                tvChairman.getText().toString(),//action 1
                tvGeneralManager.getText().toString(),//action 2
                tvVicePresident.getText().toString(),//action 3
                tvChiefInspector.getText().toString(),//action 4
                tvStaffMember.getText().toString()//action 5
        );
        mProcessMap.put(mBrand,new Gson().toJson(request));
        PreferencesUtils.putString(this,"addProcess",new Gson().toJson(mProcessMap));
    }

    @OnClick({R.id.tv_follow_method, R.id.tv_follow_status, R.id.btn_save, R.id.tv_follow_time, R.id.tv_remind_other, R.id.iv_remind_del})
    public void onViewClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.btn_save:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_done", "跟进过程_写跟进_保存");//友盟自定义统计（客户 - 跟进过程_写跟进保存 ）
                // Both branches build the same fields and differ only in the url argument: the
                // joined string, or null when there are no images. Edit mode calls refresh, which
                // adds recordId, creatorId and the four action ids. Add mode calls addRecord with
                // null id and creator.
                if (mResult.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mResult.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(";");
                        }
                        sb.append(mResult.get(i));
                    }
                    if (type == 0) {
                        // The reply arrives in refreshData.
                        mPresenter.refresh(recordId,
                                customerId,
                                etVisit.getText().toString().trim(),
                                tvFollowMethod.getText().toString(),
                                etContent.getText().toString(),
                                etResult.getText().toString(),
                                sb.toString(),
                                tvFollowTime.getText().toString(),
                                tvFollowStatus.getText().toString(),
                                otherId, other,
                                creatorId,
                                tvChairman.getText().toString(),
                                tvGeneralManager.getText().toString(),
                                tvVicePresident.getText().toString(),
                                tvChiefInspector.getText().toString(),
                                tvStaffMember.getText().toString(),
                                String.valueOf(actionId1), String.valueOf(actionId2), String.valueOf(actionId3), String.valueOf(actionId4), null);
                    } else {
                        // The reply arrives in onAddResult, which clears this brand's draft on
                        // success.
                        mPresenter.addRecord(null,
                                customerId,
                                etVisit.getText().toString().trim(),
                                tvFollowMethod.getText().toString(),
                                etContent.getText().toString(),
                                etResult.getText().toString(),
                                sb.toString(),
                                tvFollowTime.getText().toString(),
                                tvFollowStatus.getText().toString(),
                                otherId, other,
                                null,
                                tvChairman.getText().toString(),
                                tvGeneralManager.getText().toString(),
                                tvVicePresident.getText().toString(),
                                tvChiefInspector.getText().toString(),
                                tvStaffMember.getText().toString());
                    }

                } else {
                    if (type == 0) {
                        mPresenter.refresh(recordId,
                                customerId,
                                etVisit.getText().toString().trim(),
                                tvFollowMethod.getText().toString(),
                                etContent.getText().toString(),
                                etResult.getText().toString(),
                                null,
                                tvFollowTime.getText().toString(),
                                tvFollowStatus.getText().toString(),
                                otherId, other,
                                creatorId,
                                tvChairman.getText().toString(),
                                tvGeneralManager.getText().toString(),
                                tvVicePresident.getText().toString(),
                                tvChiefInspector.getText().toString(),
                                tvStaffMember.getText().toString(),
                                String.valueOf(actionId1), String.valueOf(actionId2), String.valueOf(actionId3), String.valueOf(actionId4), null);
                    } else {
                        mPresenter.addRecord(null,
                                customerId,
                                etVisit.getText().toString().trim(),
                                tvFollowMethod.getText().toString(),
                                etContent.getText().toString(),
                                etResult.getText().toString(),
                                null,
                                tvFollowTime.getText().toString(),
                                tvFollowStatus.getText().toString(),
                                otherId, other,
                                null,
                                tvChairman.getText().toString(),
                                tvGeneralManager.getText().toString(),
                                tvVicePresident.getText().toString(),
                                tvChiefInspector.getText().toString(),
                                tvStaffMember.getText().toString());
                    }
                }
                break;
            case R.id.tv_follow_method:
                showFollowPickerView(tvFollowMethod, mFollow);
                break;
            case R.id.tv_follow_status:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_gjzt", "跟进过程_写跟进_跟进状态");//友盟自定义统计（客户 - 跟进过程_写跟进跟进状态 ）
                // Same on-demand permission pattern as the role buttons, with clickState 1 leading
                // to the status picker.
                clickState = 1;
                if (getDealSuccess == 0) {
                    mPresenter.getDealPermission(customerId);
                } else {
                    showFollowStatePicker();
                }
                break;
            case R.id.tv_follow_time:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_sjgjsj", "跟进过程_写跟进_实际跟进时间");//友盟自定义统计（客户 - 跟进过程_写跟进实际跟进时间 ）
                showDatePickerView();
                break;

            case R.id.tv_remind_other:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_tztr", "跟进过程_写跟进_通知他人");//友盟自定义统计（客户 - 跟进过程_写跟进通知他人 ）
                // Passes type 1 and the number of notifiers already chosen. The result comes back
                // under OTHER_REQUEST.
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("type", 1);
                map.put("otherNum", otherList.size());
                AppManager.jumpForResult(AddCooperatorActivity.class, map, OTHER_REQUEST);
                break;
            case R.id.iv_remind_del:
                // Clears the shown names and every list and string that the save calls read, so
                // the next save sends null notifiers.
                tvOther.setText("");
                otherId = null;
                other = null;
                otherList.clear();
                otherIdList.clear();
                ivRemindDel.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onGetResult(FollowRecord record) {
        // Add mode never asks for a record, so only edit mode fills the screen from the reply.
        llLoading.setStatus(0);
        if (type == 0) {
            setUI(record);
        }
    }

    @Override
    public void onGetError(String errorCode,String errorMsg) {
        if (type == 0) {
            // "noNetwork" sets status 3. Every other code, including the named ones, sets status
            // 2. Add mode ignores these errors because it never loads a record.
            switch (errorCode) {
                case "noNetwork":
                    Log.e("error", "" + errorCode);
                    llLoading.setStatus(3);
                    break;
                case "timeOut":
                case "syntaxError":
                case "error":
                default:
                    llLoading.setStatus(2);
            }
        }
    }

    @Override
    public void refreshData(BaseEntity entity) {
        showToast(entity.getMsg());
        // Only code "000" finishes the screen. After an edit, a sticky event 1015 is posted, which
        // EventBus keeps so a subscriber registering later still receives it.
        if (entity.getCode().equals("000")) {
            finish();
            if (type == 0) {
                EventBus.getDefault().postSticky(new MsgEvent<>(1, 1015, "刷新跟进过程"));
            }
        }
    }

    @Override
    public void onAddResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            // The draft is removed and mSaved set before finish, so the onStop that follows does
            // not write it again.
            mProcessMap.remove(mBrand);
            mSaved = true;
            PreferencesUtils.putString(this,"addProcess",new Gson().toJson(mProcessMap));
            finish();
            if (type == 1) {
                EventBus.getDefault().postSticky(new MsgEvent<>(1, 1015, "刷新跟进过程"));
            }
        }

    }

    @Override
    public void onDealPermissionResult(BaseEntity entity) {
        getDealSuccess = 1;
        // Data is unboxed to boolean. The dispatch below then resumes whichever control asked.
        // With clickState 0, nothing opens.
        isDeal = (boolean) entity.getData();
        if (clickState == 1) {
            showFollowStatePicker();
        } else if (clickState == 2) {
            actionOne();
        } else if (clickState == 3) {
            actionTwo();
        } else if (clickState == 4) {
            actionThree();
        } else if (clickState == 5) {
            actionFour();
        } else if (clickState == 6) {
            actionFive();
        }
    }

    private void showFollowStatePicker() {
        // With a deal, the full status list is shown. Without one, the list that leaves out the
        // closed-deal status is shown.
        if (isDeal) {
            //有合作 显示所有跟进状态
            mFollowStatus = getResources().getStringArray(R.array.followStatus);
            showPickerView(tvFollowStatus, mFollowStatus);
        } else {
            //无合作 不显示 已成交
            mFollowStatus = getResources().getStringArray(R.array.followStatusExceptDeal);
            showPickerView(tvFollowStatus, mFollowStatus);
        }
    }

    @Override
    public void onPermissionResult() {
        // Allows only the free slots, for example 2 when 3 images are already uploaded. It offers
        // the camera, hides GIFs, scales thumbnails by 0.5, and returns under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5 - mResult.size())//最大图片选择数量
                .isCamera(true)
                .isGif(false)
                .sizeMultiplier(0.5f)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onUpLoadResult(List<ImagesListBean> urlList) {
        // URLs and beans are appended in the same order to keep the two lists aligned. Dismissing
        // the loading indicator and refreshing the adapter are posted to the main thread.
        List<String> img = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            img.add(urlList.get(i).getImg());
        }
        mResult.addAll(img);
        mBeans.addAll(urlList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(String errorCode,String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onOSSError(String errorMsg) {
        // Copied into a final local so the Runnable can read it. The loading shown before upload
        // is dismissed here on failure.
        final String msg = errorMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The "action" extra is read here for every request
        // code, but only the role cases use it.
        if (resultCode == RESULT_OK) {
            String action = data.getStringExtra("action");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Starts the loading that onUpLoadResult or onOSSError dismisses. The fresh
                    // paths replace any earlier pick before the upload starts.
                    showLoading();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mImgList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        mImgList.add(selectList.get(i).getPath());
                    }
                    mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
                    break;

                case OTHER_REQUEST:
                    // Merges the returned notifiers, skipping entries already present, then
                    // rebuilds both joined strings. For example, existing ["A"] and returned
                    // ["A","B"] give otherList ["A","B"] and other "A;B".
                    ArrayList<String> name = data.getStringArrayListExtra("other");
                    ArrayList<String> id = data.getStringArrayListExtra("otherId");
                    for (int i = 0; i < name.size(); i++) {
                        if (!otherList.contains(name.get(i))) {
                            otherList.add(name.get(i));
                        }
                    }
                    for (int i = 0; i < id.size(); i++) {
                        if (!otherIdList.contains(id.get(i))) {
                            otherIdList.add(id.get(i));
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    for (int i = 0; i < otherList.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(";");
                        }
                        sb.append(otherList.get(i));
                    }
                    for (int i = 0; i < otherIdList.size(); i++) {
                        if (sbId.length() > 0) {
                            sbId.append(";");
                        }
                        sbId.append(otherIdList.get(i));
                    }
                    other = sb.toString();
                    otherId = sbId.toString();
                    tvOther.setText(other);
                    ivRemindDel.setVisibility(View.VISIBLE);
                    break;
                case ACTION_ONE:
                    // The returned text goes into Str1 or Str2 by the current followType and is
                    // also shown, so switching the method later restores it.
                    if ("面访".equals(followType)) {
                        chairmanStr1 = action;
                        tvChairman.setText(action);
                    } else {
                        chairmanStr2 = action;
                        tvChairman.setText(action);
                    }
                    break;
                case ACTION_TWO:
                    if ("面访".equals(followType)) {
                        generalManagerStr1 = action;
                        tvGeneralManager.setText(action);
                    } else {
                        generalManagerStr2 = action;
                        tvGeneralManager.setText(action);
                    }
                    break;
                case ACTION_THREE:
                    if ("面访".equals(followType)) {
                        vicePresidentStr1 = action;
                        tvVicePresident.setText(action);
                    } else {
                        vicePresidentStr2 = action;
                        tvVicePresident.setText(action);
                    }
                    break;
                case ACTION_FOUR:
                    if ("面访".equals(followType)) {
                        chiefInspectorStr1 = action;
                        tvChiefInspector.setText(action);
                    } else {
                        chiefInspectorStr2 = action;
                        tvChiefInspector.setText(action);
                    }
                    break;
                case ACTION_FIVE:
                    if ("面访".equals(followType)) {
                        staffMemberStr1 = action;
                        tvStaffMember.setText(action);
                    } else {
                        staffMemberStr2 = action;
                        tvStaffMember.setText(action);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 选择器（一组）
     */
    public void showPickerView(TextView tv, String[] list) {
        // Generic one-column picker that writes the chosen entry of list into tv. It is used for
        // follow status.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv.setText(list[options1]);
            }
        }).setDividerColor(R.color.c_line).setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
        pvOptions.setPicker(Arrays.asList(list));
        pvOptions.show();
    }

    /**
     * 跟进方式选择器
     */
    private void showFollowPickerView(TextView tv, String[] list) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Besides showing the chosen method, it swaps all five role texts to the set saved
                // for the new type. For example, leaving "面访" shows each role's Str2 value.
                tv.setText(list[options1]);
                followType = list[options1];
                if ("面访".equals(followType)) {
                    tvChairman.setText(chairmanStr1);
                    tvChiefInspector.setText(chiefInspectorStr1);
                    tvGeneralManager.setText(generalManagerStr1);
                    tvVicePresident.setText(vicePresidentStr1);
                    tvStaffMember.setText(staffMemberStr1);
                } else {
                    tvChairman.setText(chairmanStr2);
                    tvChiefInspector.setText(chiefInspectorStr2);
                    tvGeneralManager.setText(generalManagerStr2);
                    tvVicePresident.setText(vicePresidentStr2);
                    tvStaffMember.setText(staffMemberStr2);
                }
            }
        }).setDividerColor(R.color.c_line).setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
        pvOptions.setPicker(Arrays.asList(list));
        pvOptions.show();
    }

    /**
     * 时间选择器
     */
    public void showDatePickerView() {
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 2000 at 00:00. The end is built from
        // the current date, hour and minute.
        startDate.set(2000, 0, 1, 0, 0);
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE));

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvFollowTime.setText(getTime(date));
            }
        })

                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)//限定时间范围
                .setDividerColor(R.color.c_line)
                .setContentSize(16)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

        // The picker always opens at the present time rather than at the time already shown.
        pvTime.setDate(Calendar.getInstance());//控制默认显示时间
        pvTime.show();
    }

    /**
     * 时间格式化
     */
    private String getTime(Date date) {
        // Pattern yields a zero-padded year-month-day with 24-hour hour and minute. The same text
        // is shown and sent in the save and draft requests.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
