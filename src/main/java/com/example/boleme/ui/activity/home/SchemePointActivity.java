/*
 * Shows the buildings and point counts already chosen for a plan and lets the user delete
 * buildings or save changed point counts. Data enters through the presenter callbacks: refreshData
 * loads the list and records a snapshot of its pending changes. deletPoint handles single and
 * batch deletes. Saving is asynchronous: addPointData returns a key in refreshAddPointData. The
 * key is then polled through addPointKey or onError every 500 ms until the server reports the
 * points are generated. While it waits, MyRunnable steps through the loading texts every two
 * seconds. Both runnables post to one shared handler, so onDestroy clears them together.
 */
package com.example.boleme.ui.activity.home;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.presenter.home.SchemePointContract;
import com.example.boleme.presenter.home.SchemePointImpl;
import com.example.boleme.ui.adapter.home.SchemePointAdapter;
import com.example.boleme.ui.widget.TouchableRecyclerView;
import com.example.boleme.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：已选  方案点位
 */
public class SchemePointActivity extends BaseActivity<SchemePointImpl> implements SchemePointContract.SchemePointView, SchemePointAdapter.Onclick {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.tv_pointinfo)
    TextView tvPointinfo;

    @BindView(R.id.recycleview)
    TouchableRecyclerView recycleview;
    @BindView(R.id.tv_savepoint)
    TextView tvSavepoint;
    private SchemePointAdapter schemePointAdapter;

    @BindView(R.id.ll_delet)
    LinearLayout llDelet;
    @BindView(R.id.img_deletchoose)
    ImageView imgDeletchoose;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_deletyes)
    TextView tvDeletyes;

    private AddPointSucessModel addPointSucessModel;

    /**
     * Loading texts shown in turn during a save; the handler only uses indexes 0 to 4, matching
     * the five entries.
     */
    private String[] loadinginfo = new String[]{"上传已选点位", "分析库存点位", "踢出被选点位", "排斥点位", "生成点位"};

    /**
     * True while the screen is in batch-delete mode, where the bottom bar shows the select-all and
     * delete controls.
     */
    private boolean isdelet=false;

    private int planid = -1;

    private MyHandler myHandler = new MyHandler(this);
    /**
     * Shares myHandler so that removing its callbacks stops both the text cycling and the polling.
     */
    private MyRunnable myRunnable = new MyRunnable(myHandler);
    /**
     * Asks again for the generated points; posted 500 ms after a pending answer.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Falls back to an empty key when no save answer has arrived yet, e.g. when onError
            // triggers a poll before refreshAddPointData has run.
            mPresenter.addKeyPointData(addPointSucessModel == null ? "" : addPointSucessModel.getKey(), planid + "");
        }
    };

    /**
     * True opens the screen read-only: it loads retained data and hides the delete and save
     * controls.
     */
    private boolean isshow = false;

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive;
     * messages for a finishing activity are dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<SchemePointActivity> atyInstance;

        public MyHandler(SchemePointActivity schemePointActivity) {
            this.atyInstance = new WeakReference<>(schemePointActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SchemePointActivity schemePointActivity = atyInstance == null ? null : atyInstance.get();
            if (schemePointActivity != null && !schemePointActivity.isFinishing()) {
                // Counts past 4 are ignored, so after the fifth text the dialog keeps showing
                // "生成点位" until loading ends.
                if (msg.what <= 4) {
                    schemePointActivity.mLoadingDialog.setLoadingMassage(schemePointActivity.loadinginfo[msg.what]);
                }
            }
        }
    }

    private static class MyRunnable implements Runnable {

        /**
         * The counter is never reset, so it keeps counting from where it stopped on any later
         * save.
         */
        int i = 0;//定义点位提示文字要变化的角标

        private MyHandler myHandler;

        public MyRunnable(MyHandler myHandler) {
            this.myHandler = myHandler;
        }

        @Override
        public void run() {
            myHandler.sendEmptyMessage(i); // 发送消息
            i++;
            // Reposts itself every 2 s with no end of its own; only removeCallbacks on success,
            // error or destroy stops it.
            myHandler.postDelayed(this, 2000);//每2秒执行一次
        }
    }

    @Override
    protected void onDestroy() {
        // Drops both pending runnables and queued text messages so nothing runs against a
        // destroyed activity.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schemepoint;
    }

    @Override
    protected SchemePointImpl createPresenter() {
        return new SchemePointImpl(this);
    }

    @Override
    protected void init() {
        planid = getIntent().getIntExtra("planid", -1);
        isshow = getIntent().getBooleanExtra("isshow",false);
        tvTitle.setText("已选");

        schemePointAdapter = new SchemePointAdapter(R.layout.item_schemepoint,null,this, isshow);


        recycleview.setLayoutManager(new LinearLayoutManager(this));

        recycleview.setAdapter(schemePointAdapter);
        showLoading();

        // The mode picks both which presenter query runs and whether the delete and save controls
        // appear.
        if (!isshow){
            btnOther.setText("删除");
            btnOther.setVisibility(View.VISIBLE);
            mPresenter.getData("" + planid);
        }else {
            btnOther.setVisibility(View.INVISIBLE);
            tvSavepoint.setVisibility(View.GONE);
            mPresenter.getRetainData("" + planid);
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_other,R.id.tv_deletyes,R.id.img_deletchoose,R.id.tv_savepoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Toggles batch-delete mode; the back button is hidden while deleting, so the user
            // leaves delete mode through "取消".
            case R.id.btn_other:
                if (isdelet){
                    isdelet = false;
                    btnOther.setText("删除");
                    llPoint.setVisibility(View.VISIBLE);
                    llDelet.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                    schemePointAdapter.setIsdelet(false);

                }else {
                    isdelet = true;
                    btnOther.setText("取消");
                    llPoint.setVisibility(View.GONE);
                    llDelet.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.INVISIBLE);
                    schemePointAdapter.setIsdelet(true);
                }
                schemePointAdapter.notifyDataSetChanged();
                // Closes any swiped-open row so that row and the new delete mode are not both on
                // screen.
                schemePointAdapter.closeOpenedSwipeItemLayoutWithAnim(new SchemePointAdapter.CloseOverListner() {
                    @Override
                    public void OnCloseOver() {

                    }
                });
                break;
            case R.id.img_deletchoose:
                //全选
                if (isChooseAll()){

                    setNoChooseAll();
                    imgDeletchoose.setImageResource(R.mipmap.icon_mappopu_nochoose);

                }else {

                    setChooseAll();
                    imgDeletchoose.setImageResource(R.mipmap.icon_mappopu_choose);
                }

                break;
            case R.id.tv_deletyes:
                //删除
                final List<String> list = new ArrayList<>();
                // Collects the pids of the ticked rows; the list is final because the confirm
                // listener sends it.
                for (SchemePointModel.ValuesBean item:schemePointAdapter.getData()) {
                    if (item.isIschoose()){
                        list.add(item.getPid());
                    }
                }
                if (list.size() <= 0){
                    showToast("请选择楼宇 ");
                    return;
                }

                //此处弹出提示框
                Utils.newInstance().createCustomeDialog(this, "", "您确定要删除选中楼盘?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        // Position -1 tells deletPoint this was a batch delete, not a single row.
                        mPresenter.deletPoint(""+planid,list,-1);
                    }
                });

                break;
            case R.id.tv_savepoint:
                //保存已选点位
                if (addPointModelList == null){
                    addPointModelList = new ArrayList<>();
                }else {
                    addPointModelList.clear();
                }

                for (SchemePointModel.ValuesBean item:schemePointAdapter.getData()) {
                        // A row is sent only when the sum of the two counts differs from
                        // getChoosePointNum. E.g. point count 5 and now-count 2 sends pid with
                        // "7", while a now-count of 0 gives 5 == 5 and the row is skipped.
                        if(Math.abs(item.getChooseNowNum() + item.getChoosePointNum())<0){

                        }else if(Math.abs(item.getChooseNowNum() + item.getChoosePointNum())==item.getChoosePointNum()){

                        }else {
                            AddPointModel addPointModel = new AddPointModel();
                            addPointModel.setPid(item.getPid());
                            addPointModel.setNumber(Math.abs(item.getChooseNowNum() + item.getChoosePointNum())+"");
                            addPointModelList.add(addPointModel);
                        }


                }

                // Equal string forms mean no row changed since the last load or save, so nothing
                // is sent.
                if (TextUtils.equals(isChanged,addPointModelList.toString())){
                    showToast("请修改点位后再保存!");
                }else if(addPointModelList.size()==0){
                    showToast("请修改点位后再保存");
                }else {
                    // The loading dialog cannot be dismissed by back or an outside tap while the
                    // save is polled to its end.
                    mLoadingDialog.setCancelable(false);//设置加载框弹出后,点击手机返回键不会手动取消加载朽
                    mLoadingDialog.setCanceledOnTouchOutside(false);//点击加载框以外的区域不会取消加载朽
                    showLoading();
                    mPresenter.addPointData(""+planid,addPointModelList);
                }
                break;
        }
    }
    /**
     * getValues() must not be null here, since its size is read without a check.
     */
    @Override
    public void refreshData(SchemePointModel entity) {

        tvPointinfo.setText("已选         楼盘"+entity.getTotalPremisesNum()+"        点位"+entity.getTotalPointNum());
        schemePointAdapter.setNewData(entity.getValues());
        dismissLoading();

        btnOther.setVisibility(entity.getValues().size()>0?View.VISIBLE:View.GONE);

        // Uses the same change test as the save button, except that a sum of 0 or less is skipped,
        // and builds the snapshot that later saves are compared with.
        for (SchemePointModel.ValuesBean item:schemePointAdapter.getData()) {
            if(Math.abs(item.getChooseNowNum() + item.getChoosePointNum()) <= 0){

            }else if(Math.abs(item.getChooseNowNum() + item.getChoosePointNum())==item.getChoosePointNum()){

            }else {
                AddPointModel addPointModel = new AddPointModel();
                addPointModel.setPid(item.getPid());
                addPointModel.setNumber(Math.abs(item.getChooseNowNum() + item.getChoosePointNum())+"");
                addPointModelList.add(addPointModel);
            }
        }

        isChanged = addPointModelList.toString();
    }


    /**
     * Reused by the load and save steps; the save step clears it before rebuilding.
     */
    private List<AddPointModel>  addPointModelList = new ArrayList<>();


    @Override
    public void refreshAddPointData(AddPointSucessModel entity) {//生成点位接口返回
        //拿到,返回的key值去请求另一个接口，直到返回正确的数据
        addPointSucessModel = entity;
        // The first loading text change comes 2 s after the key arrives, while the first poll goes
        // out at once.
        myHandler.postDelayed(myRunnable,2000);

        mPresenter.addKeyPointData(entity.getKey(), planid + "");

    }

    @Override
    public void addPointKey(AddPointKeyModel entity) {
        // Flag 20 means the points are still being generated, so the same key is queried again
        // after 500 ms; any other flag is treated as finished.
        if (entity.getFlag() == 20) {//20,循环去执行判断
            myHandler.postDelayed(pollRunnable, 500);

        } else {
            showToast("保存成功");
            // Stops the text cycling; the poll runnable is not reposted on this path, so polling
            // ends too.
            myHandler.removeCallbacks(myRunnable);
            String value = "已选         楼盘"+entity.getTotalPremisesNum()+"        点位"+entity.getTotalPointNum();
            tvPointinfo.setText(value);
            dismissLoading();
            MsgEvent<AddPointKeyModel> msgEvent = new MsgEvent<>(4, MsgConstant.TYPE_SCHEME_POINT_ADD,entity);
            EventBus.getDefault().post(msgEvent);

            if (addPointModelList == null) {
            }else {
                // Takes the saved state as the new snapshot, so saving the same counts again gets
                // the "modify first" toast.
                isChanged = addPointModelList.toString();
            }
        }
    }

    @Override
    public void deletPoint(AddHousesSchemeModel addHousesSchemeModel,int position) {

        // A real position removes only that row, as a single-row delete from onClick sends.
        if (position != -1){
            schemePointAdapter.getData().remove(position);
        }else {
            List<SchemePointModel.ValuesBean> list = schemePointAdapter.getData();
            // Removes through the iterator, because removing from the list while looping over it
            // with for-each would throw.
            Iterator<SchemePointModel.ValuesBean> it = list.iterator();
            while (it.hasNext()){
                SchemePointModel.ValuesBean item = it.next();
                if (item.isIschoose()){
                    it.remove();
                }
            }

            btnOther.setText("");
            isdelet = false;
            btnOther.setText("删除");
            llPoint.setVisibility(View.VISIBLE);
            llDelet.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            schemePointAdapter.setIsdelet(false);
        }

        schemePointAdapter.notifyDataSetChanged();
        showToast("删除成功");
        // The delete button stays visible if either server total or the remaining local row count
        // is above zero.
        if (addHousesSchemeModel.getTotalPremiseNum()+addHousesSchemeModel.getTotalPointNum()+schemePointAdapter.getData().size()>0){
            btnOther.setVisibility(View.VISIBLE);
        }else {
            btnOther.setVisibility(View.GONE);
        }

        tvPointinfo.setText("已选         楼盘"+addHousesSchemeModel.getTotalPremiseNum()+"        点位"+addHousesSchemeModel.getTotalPointNum());
        dismissLoading();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // Code 100011 means generation is still running, so it is treated like flag 20 and polled
        // again.
        if (errorCode.equals("100011")){//点位仍在生成，继续查询
            myHandler.postDelayed(pollRunnable, 500);
        }else {
            myHandler.removeCallbacks(myRunnable);
            dismissLoading();
            showToast(errorBody);
        }


    }

    /**
     * Swipe-delete of one row; its position is passed on so deletPoint can remove exactly that
     * row.
     */
    @Override
    public void onClick(int position) {//删除点位
        showLoading();
        List<String> list = new ArrayList<>();
        list.add(schemePointAdapter.getItem(position).getPid());
        mPresenter.deletPoint(""+planid,list,position);
    }

    /**
     * String form of the pending-change list at the last load or successful save; it is compared
     * against a fresh build in the save button.
     */
    String isChanged="";

    /**
     * Keeps the select-all icon in step with the rows after each single tick changes.
     */
    @Override
    public void onChoose(int position) {

        if (isChooseAll()){
            imgDeletchoose.setImageResource(R.mipmap.icon_mappopu_choose);
        }else {
            imgDeletchoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
        }
    }

    private void setChooseAll(){
        for (SchemePointModel.ValuesBean item :schemePointAdapter.getData()) {
            item.setIschoose(true);
        }

        schemePointAdapter.notifyDataSetChanged();
    }

    private void setNoChooseAll(){
        for (SchemePointModel.ValuesBean item :schemePointAdapter.getData()) {
            item.setIschoose(false);
        }

        schemePointAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false at the first unticked row and true for an empty list.
     */
    private boolean isChooseAll(){

        for (SchemePointModel.ValuesBean item :schemePointAdapter.getData()) {
            if (!item.isIschoose()){
                return false;
            }
        }

        return true;
    }

}
