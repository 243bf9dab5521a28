/*
 * Edits a customer's full name and up to three proof photos. The intent extras supply the starting
 * name, a semicolon-joined list of photo URLs and a flag that picks which preference keys drafts
 * are written under. Photos are added in four steps: the presenter checks permission,
 * onCheckResult opens the gallery, onActivityResult uploads the compressed files on a background
 * thread, and onUpLoadResult appends the returned URLs. mResult and mListBeans are parallel lists
 * kept in step by index. Confirm posts the photo URLs with the name appended as the last element
 * through EventBus and closes the screen.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.presenter.customer.FullNameEditContract;
import com.example.boleme.presenter.customer.FullNameEditPresenterImpl;
import com.example.boleme.ui.adapter.customer.ImageEditAdapter;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.PreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FullNameEditActivity extends BaseActivity<FullNameEditPresenterImpl> implements FullNameEditContract.FullNameEditView {

    @BindView(R.id.et_fullName)
    EditText etFullName;
    @BindView(R.id.rv_addImg)
    RecyclerView rvAddImg;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    /**
     * Not read on this screen except to pass it on unchanged to BrandNameActivity.
     */
    private String type;
    private String imgUrl;
    private ImageEditAdapter mAdapter;
    /**
     * Photo URLs in display order; the entry at each index matches the bean at the same index in
     * mListBeans.
     */
    private List<String> mResult = new ArrayList<>();
    /**
     * Local compressed paths from the latest gallery pick only; it is cleared before each upload.
     */
    private List<String> mImgList = new ArrayList<>();
    private List<ImagesListBean> mListBeans = new ArrayList<>();
    private String fullName;
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_name_edit;
    }

    @Override
    protected FullNameEditPresenterImpl createPresenter() {
        return new FullNameEditPresenterImpl(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        imgUrl = intent.getStringExtra("imageUrl");
        fullName = intent.getStringExtra("fullName");
        fromWhere = intent.getStringExtra("flag");
        // The confirm button checks that there is a name and at least one photo, saves according
        // to the flag, then posts the result.
        setTitle(getString(R.string.customer_full_name), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local name shadows the field and is the trimmed current text of the input.
                String fullName = etFullName.getText().toString().trim();
                if (TextUtils.isEmpty(fullName)) {
                    showToast("请输入客户全称");
                    return;
                } else if (mResult.isEmpty()) {
                    showToast("请上传举证照片");
                    return;
                } else {

                    // Flags "2" and "4" store the joined photo list and set their own marker
                    // preference; "3" sets only a marker; any other flag skips both.
                    if ("2".equals(fromWhere)) {
                        savePhotoUrl(fromWhere);
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext, "addEditCompany", true);
                    } else if ("4".equals(fromWhere)) {
                        savePhotoUrl(fromWhere);
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext, "addLocalEditCompany", true);
                    } else if ("3".equals(fromWhere)) {
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext, "infoEditCompany", true);
                    }
                    // The name is appended after the photo list is saved, so the stored list holds
                    // URLs only. The posted list ends with the name, for example two photos give
                    // [url1, url2, name].
                    mResult.add(fullName);
                    EventBus.getDefault().post(new MsgEvent<List<String>>(1, 109, mResult));
                    finish();
                }
            }
        });
        if (!TextUtils.isEmpty(fullName)) {
            etFullName.setText(fullName);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            // The incoming list is split on ";", for example "a;b" gives two beans and two mResult
            // entries; an empty or missing value adds nothing.
            String[] split = imgUrl.split(";");
            for (String path : split) {
                ImagesListBean listBean = new ImagesListBean();
                listBean.setImg(path);
                mListBeans.add(listBean);
            }

            mResult.addAll(Arrays.asList(split));
        }

        tvTips.setText(Html.fromHtml("<font color='#fb4a46'>请填写并上传真实的信息，这将直接影响到是否报备成功。</font>如：北方示例贸易有限公司"));

        rvAddImg.setNestedScrollingEnabled(false);
        // Three columns, which matches the three-photo cap set on the adapter below.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAddImg.setLayoutManager(manager);
        mAdapter = new ImageEditAdapter(R.layout.item_image, mListBeans);
        rvAddImg.setAdapter(mAdapter);
        mAdapter.setMaxCount(3);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // view type 1 is the "add image" slot
                if (mAdapter.getItemViewType(position) == 1) {
                    mPresenter.checkPermission(FullNameEditActivity.this);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same position is removed from both parallel lists so the URL and its bean
                // stay aligned.
                mResult.remove(position);
                mListBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Filters apply in array order: the emoji filter first, then an 80-character cap.
        etFullName.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(80)});//最大输入长度

        etFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit is saved as a draft under a key chosen by the flag; flags other than
                // "2" and "4" save nothing here.
                String fullName = s.toString();
                if ("2".equals(fromWhere)) {
                    PreferencesUtils.putString(FullNameEditActivity.this, "customerFullName", fullName);
                } else if ("4".equals(fromWhere)) {
                    PreferencesUtils.putString(FullNameEditActivity.this, "customerFullNameLocal", fullName);
                }
            }
        });
    }

    /**
     * Joins mResult with ";" and no trailing separator, for example [a, b] gives "a;b", then
     * stores it under the key for flag "2" or "4".
     */
    private void savePhotoUrl(String fromWhere) {
        StringBuilder sbUrl = new StringBuilder();
        for (int i = 0; i < mResult.size(); i++) {
            if (sbUrl.length() > 0)
                sbUrl.append(";");
            sbUrl.append(mResult.get(i));
        }
        if ("2".equals(fromWhere)) {
            PreferencesUtils.putString(this, "photoUrl", sbUrl.toString());
        } else if ("4".equals(fromWhere)) {
            PreferencesUtils.putString(this, "photoUrlLocal", sbUrl.toString());
        }
    }

    /**
     * The current type, joined photos, trimmed name and flag are passed to BrandNameActivity, and
     * jumpAndFinish closes this screen, so these extras are how the current state is carried
     * along.
     */
    @OnClick(R.id.btn_chooseFullName)
    public void chooseFullName() {
        StringBuilder sbUrl = new StringBuilder();
        for (int i = 0; i < mResult.size(); i++) {
            if (sbUrl.length() > 0)
                sbUrl.append(";");
            sbUrl.append(mResult.get(i));
        }
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", type);
        map.put("imageUrl", sbUrl.toString());
        map.put("fullName", etFullName.getText().toString().trim());
        map.put("flag", fromWhere);
        AppManager.jumpAndFinish(BrandNameActivity.class, map);
    }

    @Override
    public void onCheckResult() {
        // The picker allows only the free slots, so with one photo already present up to two more
        // can be chosen. Request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - mResult.size())
                .isCamera(true)
                .isGif(false)
                .compress(true)
                .sizeMultiplier(0.5f)
                .forResult(188);
    }

    @Override
    public void onUpLoadResult(final List<ImagesListBean> urlList) {
        final List<String> result = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            result.add(urlList.get(i).getImg());
        }
        mListBeans.addAll(urlList);
        mResult.addAll(result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Flags "2" and "4" save the grown photo list as a draft right away, before the user
        // confirms.
        if ("2".equals(fromWhere) || "4".equals(fromWhere)) {
            savePhotoUrl(fromWhere);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onOSSError(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing, and 188 is the only request code handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://相册
                    showLoading();
                    // Compressed paths are used because the picker was opened with compression on.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mImgList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        mImgList.add(selectList.get(i).getCompressPath());
                        Logger.e(selectList.get(i).getCompressPath());
                    }
                    // The upload is started off the UI thread; its results come back through
                    // onUpLoadResult or onOSSError.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
                        }
                    }).start();
                    break;
            }
        }
    }
}
