/*
 * Lets the user view and edit the photo-report options of one plan, loading them from and saving
 * them through SchemeReportImpl. init reads the plan id and requests the stored values.
 * refreshData maps the returned ids to positions in Constant's paired name and id arrays and
 * replays them through onInfoClick, the same callback PopuSecCell uses when the user picks from a
 * popup. Each pick stores a position in one of five index fields, and the photographing choice
 * decides which other rows are visible. The confirm button turns positions back into ids, checks
 * the same rules, and a successful save posts a sticky EventBus message before closing.
 */
package com.example.boleme.ui.activity.home;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.home.SchemeReportModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.SchemeReportContract;
import com.example.boleme.presenter.home.SchemeReportImpl;
import com.example.boleme.presenter.home.uilayer.PopuSecCell;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 监播方案 方案报告
 */
public class SchemeReportActivity extends BaseActivity<SchemeReportImpl> implements PopuSecCell.PickCallback, SchemeReportContract.SchemeReportView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.btn_yes)
    Button btnYes;

    @BindView(R.id.tv_requirements)
    TextView tvRequirements;
    @BindView(R.id.tv_pack)
    TextView tvPack;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_report)
    TextView tvReport;

    @BindView(R.id.ll_requirements)
    LinearLayout llRequirements;
    @BindView(R.id.ll_pack)
    LinearLayout llPack;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.ll_report)
    LinearLayout llReport;


    @BindView(R.id.tv_bottomreport)
    TextView tvBottomreport;
    @BindView(R.id.ll_bottomreport)
    LinearLayout llBottomreport;

    /**
     * Each index is a position into both the name array and the id array of its option group, and
     * -1 means nothing has been chosen yet.
     */
    private int photographingindex = -1;
    private int photopackindex = -1;
    private int capturemodeindex = -1;
    private int topindex = -1;
    private int bottomindex = -1;
    /**
     * Comes from the launching Intent and is sent to the presenter as a decimal string, so a
     * missing extra is sent as "-1".
     */
    private int planid;

    /**
     * One picker helper is shared by all five rows; the row is told apart by the Constant.TYPE
     * passed to showScreenType and handed back to onInfoClick.
     */
    private PopuSecCell popuSecCell = new PopuSecCell();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schemereport;
    }

    @Override
    protected SchemeReportImpl createPresenter() {
        return new SchemeReportImpl(this);
    }

    @Override
    protected void init() {
        // Read before any presenter call, because both the load here and the later save send this
        // id.
        planid = getIntent().getIntExtra("planid", -1);
        // The back arrow is hidden, so leaving without saving goes through the "取消" text button,
        // which calls finish.
        btnBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("监播报告");
        btnOther.setText("取消");
        btnOther.setVisibility(View.VISIBLE);
        // The loading indicator stays up until refreshData or onError dismisses it.
        showLoading();
        mPresenter.getData(planid + "");
    }


    @OnClick({R.id.btn_other, R.id.ll_requirements, R.id.ll_pack, R.id.ll_mode, R.id.ll_report, R.id.ll_bottomreport, R.id.btn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_other:
                this.finish();
                break;
            case R.id.ll_requirements:
                // Each row passes its current index (-1 if unset), title, display names and type,
                // so the pick comes back to onInfoClick under the matching case.
                popuSecCell.showScreenType(this, this, photographingindex, "拍照要求", Constant.photographingname, Constant.TYPE.PHOTOGRAPHING);
                break;
            case R.id.ll_pack:
                popuSecCell.showScreenType(this, this, photopackindex, "拍照打包", Constant.photopackagename, Constant.TYPE.PHOTOPACKAGE);
                break;
            case R.id.ll_mode:
                popuSecCell.showScreenType(this, this, capturemodeindex, "拍照方式", Constant.capturemodename, Constant.TYPE.CAPTUREMODE);
                break;
            case R.id.ll_report:
                popuSecCell.showScreenType(this, this, topindex, "上刊带报", Constant.newspapername, Constant.TYPE.NEWSPAPER);
                break;
            case R.id.btn_yes:
                // Every early return below must call dismissLoading itself, since only a presenter
                // callback would otherwise hide this indicator.
                showLoading();
                String photoRequire = "";
                String photoReport = "";
                String photoPack = "";
                String photoUp = "";
                String photoDown = "";
                // Unset rows stay empty strings; set rows look up the id at the same position as
                // the chosen display name.
                if (photographingindex != -1) {
                    photoRequire = Constant.photographingid[photographingindex];
                }
                if (photopackindex != -1) {
                    photoPack = Constant.photopackageid[photopackindex];
                }
                if (capturemodeindex != -1) {
                    photoReport = Constant.capturemodeid[capturemodeindex];
                }
                if (topindex != -1) {
                    photoUp = Constant.newspaperid[topindex];
                }
                if (bottomindex != -1) {
                    photoDown = Constant.nextpubliid[bottomindex];
                }
                // Branches on the photographing id instead of its index, which works because
                // photoRequire was taken from photographingid at photographingindex. Each branch
                // clears the fields whose rows onInfoClick hides for that choice, since hidden
                // rows keep their old indexes.
                if (photoRequire.equals(Constant.photographingid[0])) {
                    photoReport = "";
                    photoPack = "";
                    photoUp = "";
                    photoDown = "";
                } else if (photoRequire.equals(Constant.photographingid[1])) {
                    // A value of <= 0 covers both an unset mode (-1) and position 0, and the toast
                    // says that mode cannot be "否" once photographing is required.
                    if (capturemodeindex <= 0) {
                        dismissLoading();
                        showToast("拍照要求不为否，拍照方式不能为否!");
                        return;
                    }
                    // Position 1 hides the bottom row, so its value is dropped even if one was
                    // picked earlier.
                    photoDown = "";
                } else if (photoRequire.equals(Constant.photographingid[2])) {
                    if (capturemodeindex <= 0) {
                        dismissLoading();
                        showToast("拍照要求不为否，拍照方式不能为否!");
                        return;
                    }
                    // Position 2 hides the top row, so its value is dropped the same way.
                    photoUp = "";
                } else if (photoRequire.equals(Constant.photographingid[3])) {
                    if (capturemodeindex <= 0) {
                        dismissLoading();
                        showToast("拍照要求不为否，拍照方式不能为否!");
                        return;
                    }
                    // Only at position 3 are both the top and bottom choices required; at
                    // positions 1 and 2 they may be sent empty.
                    if (topindex == -1) {
                        dismissLoading();
                        showToast("请选择是否上刊带报!");
                        return;
                    }
                    if (bottomindex == -1) {
                        dismissLoading();
                        showToast("请选择是否下刊带报!");
                        return;
                    }
                }
                // The result arrives in saveReportData on success or in onError on failure, and
                // both dismiss the loading indicator.
                mPresenter.getSaveReportData(planid + "", photoRequire, photoReport, photoPack, photoUp, photoDown);
                break;
            case R.id.ll_bottomreport:
                popuSecCell.showScreenType(this, this, bottomindex, "下刊带报", Constant.nextpubliname, Constant.TYPE.NEXTPUBLI);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInfoClick(String popuSecModel, int position, Constant.TYPE type) {
        switch (type) {
            case PHOTOGRAPHING:
                tvRequirements.setText(popuSecModel);
                photographingindex = position;
                setTextColor(tvRequirements);
                // The chosen position sets which rows are visible. 0 hides all four. 1 shows pack,
                // mode and top. 2 shows pack, mode and bottom. 3 shows all four. The stored
                // indexes of hidden rows are left unchanged.
                if (position == 0) {
                    llPack.setVisibility(View.GONE);
                    llMode.setVisibility(View.GONE);
                    llReport.setVisibility(View.GONE);
                    llBottomreport.setVisibility(View.GONE);
                } else if (position == 1) {
                    llPack.setVisibility(View.VISIBLE);
                    llMode.setVisibility(View.VISIBLE);
                    llReport.setVisibility(View.VISIBLE);
                    llBottomreport.setVisibility(View.GONE);
                } else if (position == 2) {
                    llPack.setVisibility(View.VISIBLE);
                    llMode.setVisibility(View.VISIBLE);
                    llBottomreport.setVisibility(View.VISIBLE);
                    llReport.setVisibility(View.GONE);
                } else if (position == 3) {
                    llPack.setVisibility(View.VISIBLE);
                    llMode.setVisibility(View.VISIBLE);
                    llReport.setVisibility(View.VISIBLE);
                    llBottomreport.setVisibility(View.VISIBLE);
                }
                break;
            case PHOTOPACKAGE:
                tvPack.setText(popuSecModel);
                photopackindex = position;
                setTextColor(tvPack);
                break;
            case CAPTUREMODE:
                // Position 0 is refused once photographing is set above position 0. The toast is
                // shown and capturemodeindex, the label and its color stay as they were. For
                // example, photographingindex 2 with a pick at position 0 changes nothing.
                if (photographingindex > 0) {
                    if (position == 0) {
                        showToast("拍照要求不为否，拍照方式不能为否");
                        return;
                    }
                }
                tvMode.setText(popuSecModel);
                capturemodeindex = position;
                setTextColor(tvMode);
                break;
            case NEWSPAPER:
                tvReport.setText(popuSecModel);
                topindex = position;
                setTextColor(tvReport);
                break;
            case NEXTPUBLI:
                tvBottomreport.setText(popuSecModel);
                bottomindex = position;
                setTextColor(tvBottomreport);
                break;
            default:
                break;
        }
    }

    /**
     * Applies color c_333 to a row's label when a value is set for it.
     */
    private void setTextColor(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
    }

    @Override
    public void refreshData(SchemeReportModel entity) {
        dismissLoading();
        // Each loop finds the first id equal to the server value and replays it. If there is no
        // match, including when the array is empty, that row keeps its current state.
        // Photographing is replayed first so that the check on capture mode in onInfoClick sees
        // the loaded requirement.
        for (int i = 0; i < Constant.photographingname.length; i++) {
            if (Constant.photographingid[i].equals(entity.getPhotoRequire())) {
                onInfoClick(Constant.photographingname[i], i, Constant.TYPE.PHOTOGRAPHING);
                break;
            }
        }
        for (int i = 0; i < Constant.photopackagename.length; i++) {
            if (Constant.photopackageid[i].equals(entity.getPhotoPack())) {
                onInfoClick(Constant.photopackagename[i], i, Constant.TYPE.PHOTOPACKAGE);
                break;
            }
        }
        for (int i = 0; i < Constant.capturemodename.length; i++) {
            // If the server holds mode position 0 together with a photographing position above 0,
            // the replay is refused in onInfoClick and only a toast appears.
            if (Constant.capturemodeid[i].equals(entity.getPhotoReport())) {
                onInfoClick(Constant.capturemodename[i], i, Constant.TYPE.CAPTUREMODE);
                break;
            }
        }
        for (int i = 0; i < Constant.newspapername.length; i++) {
            if (Constant.newspaperid[i].equals(entity.getPhotoUp())) {
                onInfoClick(Constant.newspapername[i], i, Constant.TYPE.NEWSPAPER);
                break;
            }
        }
        for (int i = 0; i < Constant.nextpubliname.length; i++) {
            if (Constant.nextpubliid[i].equals(entity.getPhotoDown())) {
                onInfoClick(Constant.nextpubliname[i], i, Constant.TYPE.NEXTPUBLI);
                break;
            }
        }

        Map<String, String> map = new HashMap<>(5);
        if (photographingindex != -1) {
            map.put("拍照要求", Constant.photographingname[photographingindex]);
        }
        if (photopackindex != -1) {
            map.put("拍照打包", Constant.photopackagename[photopackindex]);
        }
        if (capturemodeindex != -1) {
            map.put("拍照方式", Constant.capturemodename[capturemodeindex]);
        }
        if (topindex != -1) {
            map.put("上刊带报", Constant.nextpubliname[topindex]);
        }
        if (bottomindex != -1) {
            map.put("下刊带报", Constant.nextpubliname[bottomindex]);
        }

    }


    @Override
    public void saveReportData(SucessModel entity) {
        dismissLoading();
        showToast(entity.getMsg());
        // Sent as the message payload. The toast above shows the server's own message text
        // instead.
        String data = new String("保存监播方式成功!");
        MsgEvent<String> msgEvent = new MsgEvent<>(4, MsgConstant.TYPE_SCHEME_ADD, data);
        // A sticky post keeps the event available to subscribers that register after this activity
        // has finished.
        EventBus.getDefault().postSticky(msgEvent);
        finish();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // The server error text is shown and the screen stays open, so the user can change the
        // options and confirm again.
        dismissLoading();
        showToast(errorBody);
    }
}
