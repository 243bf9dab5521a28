/*
 * Lets the user pick a delay period and attach images for one customer, then submit a delay
 * request for it. init asks the presenter for the allowed periods, and updateDelayTimeGroup turns
 * them into radio buttons whose ids are list indexes. The check listener maps the chosen index
 * back to a day count. Picked images go from the gallery result through the presenter's upload to
 * onUpLoadResult, which adds each URL to mAttachImgPaths (the grid's data) and an AttachmentInfo
 * to mAttachmentInfoList. Submit checks both choices and asks for confirmation; onAddResult then
 * broadcasts refresh events and closes on success.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayTimeData;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.ProtectionDetail;
import com.example.boleme.model.request.AddDelayApplyRequest;
import com.example.boleme.model.request.DelaySaveRequest;
import com.example.boleme.presenter.customer.DelayReasonContract;
import com.example.boleme.presenter.customer.DelayReasonPresenterImpl;
import com.example.boleme.ui.adapter.customer.ImageStringAddAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：延期弹窗编辑页面
 */
public class DelayReasonActivity extends BaseActivity<DelayReasonPresenterImpl> implements DelayReasonContract
    .DelayReasonView {

  private static final String TAG = "DelayReasonActivity";
  @BindView(R.id.rv_add_img)
  RecyclerView mAddImageRv;
  @BindView(R.id.btn_submit)
  Button mSaveButton;
  @BindView(R.id.rg_choose)
  RadioGroup mTimeGroup;
  /**
   * Built over mAttachImgPaths itself, so edits to that list show in the grid once
   * notifyDataSetChanged is called.
   */
  private ImageStringAddAdapter mAdapter;
  /**
   * Local paths from the latest gallery pick; it is cleared before each batch is handed to the
   * upload.
   */
  private List<String> mImgList = new ArrayList<>();
  /**
   * Keyed by customer id, each value a JSON string of AddDelayApplyRequest; the whole map is
   * written as JSON under the "delayReason" preference.
   */
  private Map<String, String> mDelayMap = new HashMap<>();
  private String mDelayCache;
  /**
   * Day count of the chosen period; it stays -1 until a radio button is checked, and submit is
   * refused while it is -1.
   */
  private int mDelayTime = -1;
  /**
   * Index of the checked radio button, or -1 when none is checked.
   */
  private int mPosition = -1;
  /**
   * Uploaded image URLs; submit requires at least one.
   */
  private List<String> mAttachImgPaths = new ArrayList<>();
  /**
   * onUpLoadResult appends to this list in step with mAttachImgPaths, and the delete handler
   * removes the same position from both.
   */
  private List<DelaySaveRequest.AttachmentInfo> mAttachmentInfoList;
  /**
   * Filled by updateDelayTimeGroup; radio button id i refers to element i.
   */
  private List<DelayTimeData.TimeItem> mDelayTimeList;
  private String mCustomerId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_delay_reason;
  }

  @Override
  protected DelayReasonPresenterImpl createPresenter() {
    return new DelayReasonPresenterImpl(this);
  }

  @Override
  protected void init() {
    setTitle(getString(R.string.customer_delay_popup), true);
    setImageAdapter();
    mTimeGroup.setOnCheckedChangeListener(mTimeRadioListener);
    // Later parsed with Integer.parseInt when the delay is confirmed, so the extra must be a
    // numeric string.
    mCustomerId = getIntent().getStringExtra("customerId");
    PreferencesUtils.getString(this, "delayReason");
    mDelayTimeList = new ArrayList<>();
    mAttachmentInfoList = new ArrayList<>();
    // The periods arrive in updateDelayTimeGroup, and only then can a radio button be checked.
    mPresenter.queryDelayTime();
  }

  @OnClick(R.id.btn_submit)
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.btn_submit:
        // Period is checked first, then at least one image; the confirm dialog opens only when
        // both are present.
        if (mDelayTime == -1) {
          showToast(getString(R.string.chose_delay_time_hint));
        } else if (mAttachImgPaths.size() == 0) {
          showToast(getString(R.string.upload_pic_hint));
        } else {
          showDelayDialog();
        }
        break;
      default:
        break;
    }
  }

  /**
   * 弹出延期后转入未跟进弹窗
   */
  private void showDelayDialog() {

    new CustomDialog.Builder(this)
        .setMessage(getString(R.string.hint_confirm_delay))
        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Sends the numeric customer id, the chosen day count and the attachment infos; the
            // server reply is handled in onAddResult.
            mPresenter.delaySave(Integer.parseInt(mCustomerId), mDelayTime, mAttachmentInfoList);
            dialog.dismiss();
          }
        })
        .setNegativeButton(getString(R.string.cancel))
        .create()
        .show();
  }

  /**
   * 缓存保存延期原因信息
   */
  private void saveDelayReasonInfo() {

    // Snapshots the current choices; for example customer "42" with 15 days at position 1 becomes
    // mDelayMap {"42": json}, and the whole map, other customers' entries included, is stored
    // under "delayReason".
    AddDelayApplyRequest data = new AddDelayApplyRequest();
    data.setAttachmentList(mAttachImgPaths);
    data.setDayNumber(mDelayTime);
    data.setPosition(mPosition);
    mDelayMap.put(mCustomerId, new Gson().toJson(data));
    PreferencesUtils.putString(this, "delayReason", new Gson().toJson(mDelayMap));
  }

  /**
   * 更新缓存UI数据
   */
  private void updateCacheUI(AddDelayApplyRequest data) {

    List<String> attachmentList = data.getAttachmentList();
    int position = data.getPosition();
    // -1 means no period was saved, so the group is left as is; otherwise check works because
    // radio ids equal list indexes, and it fires mTimeRadioListener, which sets mDelayTime.
    if (position != -1) {
      mTimeGroup.check(position);
    }
    if (attachmentList != null) {
      mAttachImgPaths.addAll(attachmentList);
    }
  }

  /**
   * 界面数据显示更新
   */
  @Override
  public void updateUI(BaseEntity<ProtectionDetail> entity) {

    // Appends the detail's attachment URLs to the grid's list and redraws it; a null list leaves
    // the grid unchanged.
    ProtectionDetail detail = entity.getData();
    List<String> attachmentList = detail.getAttachmentList();
    if (attachmentList != null) {
      mAttachImgPaths.addAll(attachmentList);
      mAdapter.notifyDataSetChanged();
    }
  }

  //=============================图片相关===============================

  /**
   * 初始化图片选择区域adapter
   */
  private void setImageAdapter() {

    //无父布局滑动时展示不全解决：false
    mAddImageRv.setNestedScrollingEnabled(false);
    //列表管理，GridLayoutManager：网格布局
    GridLayoutManager manager = new GridLayoutManager(this, 3);
    mAddImageRv.setLayoutManager(manager);
    mAdapter = new ImageStringAddAdapter(R.layout.item_image, mAttachImgPaths);
    mAddImageRv.setAdapter(mAdapter);
    // The same limit of 10 is used in onPermissionResult to size the picker.
    mAdapter.setMaxCount(10);
    //item整体点击事件
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // View type 1 is the add tile; tapping it asks the presenter to check permissions, and
        // onPermissionResult then opens the picker.
        if (mAdapter.getItemViewType(position) == 1) {
          mPresenter.checkPermission(DelayReasonActivity.this);
        }
      }
    });
    //删除图片
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter position equals the index in mAttachImgPaths, so the same position is
        // removed from the URL list and from the attachment infos.
        mAttachImgPaths.remove(position);
        mAdapter.notifyDataSetChanged();
        mAttachmentInfoList.remove(position);
      }
    });
  }

  //权限判断回调
  @Override
  public void onPermissionResult() {
    //调用图片处理方法库
    PictureSelector.create(this)
        //只选择图片
        .openGallery(PictureMimeType.ofImage())
        // 最大图片选择数量
        .maxSelectNum(10 - mAttachImgPaths.size())
        //设置显示拍摄Button
        .isCamera(true)
        .isGif(false)
        .sizeMultiplier(0.5f)
        .forResult(PictureConfig.CHOOSE_REQUEST);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          //多图选择
          showLoading();
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          mImgList.clear();
          for (int i = 0; i < selectList.size(); i++) {
            mImgList.add(selectList.get(i).getPath());
            Log.d(TAG, "onActivityResult, upload image path: " + selectList.get(i).getPath());
          }
          // Uploads the freshly picked local paths; the resulting URLs come back through
          // onUpLoadResult.
          mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
          break;
        default:
          break;
      }

    }
  }

  /**
   * 图片上传回调
   */
  @Override
  public void onUpLoadResult(List<ImagesListBean> urlList) {

    // Each returned bean adds one URL and one AttachmentInfo; two beans grow both lists by two
    // before the grid is redrawn.
    for (ImagesListBean bean : urlList) {
      mAttachImgPaths.add(bean.getImg());

      DelaySaveRequest.AttachmentInfo attachmentInfo = new DelaySaveRequest.AttachmentInfo();
      attachmentInfo.setUrl(bean.getImg());
      attachmentInfo.setName(bean.getName());
      mAttachmentInfoList.add(attachmentInfo);
    }
    dismissLoading();
    mAdapter.notifyDataSetChanged();
  }
//=============================图片相关===============================

  @Override
  public void onAddResult(BaseEntity entity) {

    showToast(entity.getMsg());
    // Only code "000" counts as success: six MsgEvent broadcasts go to EventBus subscribers and
    // the page closes; any other code leaves the page open with the toast as the only feedback.
    if ((entity.getCode().equals("000"))) {
      EventBus.getDefault().post(new MsgEvent<>(1, 1027, "刷新延期详情"));
      EventBus.getDefault().post(new MsgEvent<>(1, 1014, "刷新延期审核全部"));
      EventBus.getDefault().post(new MsgEvent<>(1, 1016, "刷新延期审核待审核"));
      EventBus.getDefault().post(new MsgEvent<>(1, 1017, "刷新延期审核已拒绝"));
      EventBus.getDefault().post(new MsgEvent<>(1, 1015, "刷新客户详情"));
      EventBus.getDefault().post(new MsgEvent<>(1, 104, getString(R.string.refresh_customer_list)));
      finish();
    }
  }

  @Override
  public void updateDelayTimeGroup(BaseEntity<DelayTimeData> entity) {

    DelayTimeData delayTimeData = entity.getData();
    // With no data no radio buttons are added, so no period can be checked and submit keeps
    // showing the period hint.
    if (delayTimeData == null) {
      Log.e(TAG, "updateDelayTimeGroup, data is null");
    } else {
      // Items "7" and "15" give two buttons with ids 0 and 1, labelled with the day count followed
      // by the day string, 18px side margins, inserted at index i.
      mDelayTimeList = delayTimeData.getData();
      int timeSize = mDelayTimeList.size();
      for (int i = 0; i < timeSize; i++) {
        // 获得RadioButton的布局文件实例
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getApplicationContext()).inflate(R.layout
            .radio_item, null);
        radioButton.setText(mDelayTimeList.get(i).getDayTime() + getString(R.string.day));
        // 设置单选按钮的布局样式属性，分别是宽、高
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT);
        // 设置单选按钮的外边距
        layoutParams.setMargins(18, 0, 18, 0);
        // 应用单选按钮布局样式设置
        radioButton.setLayoutParams(layoutParams);
        // 为单选按钮设置唯一编号
        radioButton.setId(i);
        // 将单选按钮加入到父容器
        mTimeGroup.addView(radioButton, i);
      }
    }
  }

  /**
   * 延期时间单选功能
   */
  private RadioGroup.OnCheckedChangeListener mTimeRadioListener = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkID) {
      // Checking id 1 where item 1 has dayTime "15" sets mDelayTime to 15 and mPosition to 1;
      // dayTime must be a numeric string.
      mDelayTime = Integer.parseInt(mDelayTimeList.get(checkID).getDayTime());
      mPosition = checkID;
    }
  };

  @Override
  public void onError(String errorCode, String errorMsg) {

    // Only the message is shown; the error code is not used.
    showToast(errorMsg);
  }

  @Override
  public void onOSSError(String errorMsg) {
    // Ends the loading started in onActivityResult when the image upload fails.
    dismissLoading();
    showToast(errorMsg);
  }
}
