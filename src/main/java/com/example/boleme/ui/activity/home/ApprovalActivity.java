/*
 * Lets the user submit an approval for one plan by typing a note, attaching at most one picture,
 * or both. init reads the plan id from the intent. onActivityResult fills list with the picked
 * picture, and the delete icon clears it. Whether list holds a picture decides which presenter
 * request the confirm button sends. The presenter then calls refreshData, which closes the screen,
 * or onError, which keeps it open; both dismiss the dialog that showLoading opened before the
 * request.
 */
package com.example.boleme.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.ApprovalContract;
import com.example.boleme.presenter.home.ApprovalImpl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ApprovalActivity extends BaseActivity<ApprovalImpl> implements ApprovalContract.ApprovalView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.ll_ordername)
    TextView llOrdername;
    @BindView(R.id.ll_schemename)
    TextView llSchemename;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ed_info)
    EditText edInfo;
    @BindView(R.id.img_approval)
    ImageView imgApproval;
    @BindView(R.id.img_deletcarme)
    ImageView imgDeletcarme;
    @BindView(R.id.btn_yes)
    Button btnYes;

    /**
     * Stays -1 when the intent has no "planid" extra, and is then sent to the presenter as the
     * string "-1".
     */
    private int planid=-1;
    /**
     * Holds the picker result, and empty means no attachment. Each pick replaces it rather than
     * adding to it, so only the first element is ever read.
     */
    private  List<LocalMedia> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    protected ApprovalImpl createPresenter() {
        return new ApprovalImpl(this);
    }

    @Override
    protected void init() {
        planid = getIntent().getIntExtra("planid", -1);
        tvTitle.setText("提交审批");
        btnOther.setText("取消");
        // The delete icon stays hidden until a picture is picked. The back button is made
        // invisible rather than gone, so it keeps its space while btnOther, labelled as cancel,
        // becomes the way out.
        imgDeletcarme.setVisibility(View.GONE);
        btnBack.setVisibility(View.INVISIBLE);
        btnOther.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_other, R.id.img_approval, R.id.btn_yes,R.id.img_deletcarme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_other:
                finish();
                break;
            case R.id.img_approval:

                RxPermissions permissions = new RxPermissions(this);
                // Both storage permissions are requested together and come back as one combined
                // Permission, so granted is true only when both are allowed.
                permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {// 用户已经同意该权限
                            // Opens the picker for a single image with a camera option, no GIFs
                            // and compression. 188 is the request code that onActivityResult
                            // matches.
                            PictureSelector.create(ApprovalActivity.this).openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .isCamera(true)
                                    .isGif(false)
                                    .compress(true)//是不是压缩
                                    .sizeMultiplier(0.5f)
                                    .forResult(188);

                        } else if (permission.shouldShowRequestPermissionRationale){
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

                        } else {
                            // Reached when the permission is refused and the system will no longer
                            // ask, so it can only be turned on in settings.
                            showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");

                        }
                    }
                });
                 break;
            case R.id.img_deletcarme:
                // An empty list sends the next confirm down the text-only path, and the
                // placeholder icon replaces the preview.
                list.clear();
                imgApproval.setImageResource(R.mipmap.icon_addcarme);
                imgDeletcarme.setVisibility(View.GONE);
                break;
                case R.id.btn_yes:

                    // With a picture, the note may be empty and the file path goes to
                    // sendFilePoint. Without one, a non-empty note is required. For example,
                    // planid 12 with the note "ok" and no picture calls getData("12", "", "ok").
                    if (list.size()>0){
                        showLoading();
                        mPresenter.sendFilePoint(list.get(0).getPath(),this,planid+"",edInfo.getText().toString().trim());
                    }else{
                        if (edInfo.getText().toString().trim().isEmpty()) {
                            showToast("请输入提交内容");
                            return;
                        } else {
                            showLoading();
                            mPresenter.getData(planid + "", "", edInfo.getText().toString().trim());
                        }

                    }

                    break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled pick leaves the previous list and preview as
        // they were.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 188:
                        list = PictureSelector.obtainMultipleResult(data);
                        // Width and height are clamped to 1 because they read 0 before layout.
                        // With a 0 target, decodeSampled's loop condition would never turn false.
                        Bitmap bitmap = decodeSampled(list.get(0).getPath(), Math.max(1, imgApproval.getWidth()), Math.max(1, imgApproval.getHeight()));
                        Log.e("path", list.get(0).getPath() + "--" + list.get(0).getCompressPath());
                        imgApproval.setImageBitmap(bitmap);
                        imgDeletcarme.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Decodes at the largest power-of-two reduction that still covers the requested size. The
     * first pass only reads the bounds. The loop doubles sample while halving once more still
     * meets both limits. For a 4000x3000 file and a 500x400 target, sample 2 gives 2000x1500 and 4
     * gives 1000x750. Sample 8 would give 500x375, which is below 400 in height, so sample stays
     * 4.
     */
    private Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // Without this reset, the second decode would again return only the bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void refreshData(SucessModel sucessModel) {
                    showToast("提交成功");
                         finish();
                    dismissLoading();
    }


    @Override
    public void onError(String errorCode, String errorBody) {
        // Shows the error body as it is and leaves the note and the picture in place for another
        // try.
        dismissLoading();

        showToast(errorBody);
    }


}
