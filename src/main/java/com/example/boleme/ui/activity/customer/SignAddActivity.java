/*
 * Edits a customer's signing subject: a company name that is either chosen from a search or typed
 * by hand, plus contract images shown in a three-column grid. Tapping the name opens the search
 * screen or the manual editor, and their EventBus replies (request 1, type 1020 or 1021) set the
 * name. Tapping the add cell asks the presenter to check permission, which leads to the picture
 * picker and then to an upload whose results are appended to three parallel lists. Depending on
 * the "ocean" extra, saving either posts a SignBody over EventBus and closes, or hands the lists
 * to the presenter and closes after onSaveResult.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.SignAddContract;
import com.example.boleme.presenter.customer.SignAddPresenterImpl;
import com.example.boleme.ui.adapter.customer.ImageEditAdapter;
import com.example.boleme.utils.AppManager;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignAddActivity extends BaseActivity<SignAddPresenterImpl> implements SignAddContract.SignAddView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_addImg)
    RecyclerView rvAddImg;

    /**
     * Used as the picker's selection cap; the adapter only enforces it when the "limit" extra is
     * true.
     */
    private int mMaxCount = 3;//最大图片张数
    private String mCompanyName;
    private ImageEditAdapter mAdapter;
    /**
     * Uploaded URLs; this list, mImgNameList (names) and mBeansurls (grid items) are kept
     * parallel: every add and remove touches all three at the same index, and dealSignBody pairs
     * them by index.
     */
    private List<String> mResult = new ArrayList<>();
    private List<String> mImgNameList = new ArrayList<>();
    private List<ImagesListBean> mBeansurls = new ArrayList<>();
    /**
     * Local compressed paths of the latest picker batch only; it is cleared before each batch is
     * uploaded.
     */
    private List<String> mImgList = new ArrayList<>();
    private String mSignBodyEditType = "0";// 0：搜索选择的主体，1：手动输入的主体
    private String mEditSignType = "0";   // 0：新增，1：编辑
    private String mCustomerId;
    private String mOceanPreCustomer;
    private boolean mLimit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_add;
    }

    @Override
    protected SignAddPresenterImpl createPresenter() {
        return new SignAddPresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.sign_body), true);
        Intent intent = getIntent();
        mCustomerId = intent.getStringExtra("customerId");
        // A non-null "sign" extra switches the screen into edit mode and preloads its name and
        // contracts further down.
        SignBody mSignBody = (SignBody) intent.getSerializableExtra("sign");
        mOceanPreCustomer = intent.getStringExtra("ocean");//判断是海外预录客户还是上报客户
        mLimit = intent.getBooleanExtra("limit", false);//是否限制图片总张数
        // Registered here so that onEvent receives the name chosen on the search screen or the
        // manual editor.
        EventBus.getDefault().register(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAddImg.setLayoutManager(manager);
        // The adapter is given mBeansurls itself, so later changes to that list show up after
        // notifyDataSetChanged.
        mAdapter = new ImageEditAdapter(R.layout.item_image, mBeansurls);
        if (mLimit) {
            mAdapter.setMaxCount(mMaxCount);
        }
        rvAddImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1：添加图片的条目
                if (mAdapter.getItemViewType(position) == 1) {
                    //打开图片选择器
                    mPresenter.checkPermission(SignAddActivity.this);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's position indexes all three parallel lists, so each one is
                // trimmed at the same index to keep URLs, names and grid items aligned.
                mImgNameList.remove(position);
                mResult.remove(position);
                mBeansurls.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Preloads one URL, one name and one grid item for each existing contract, in contract
        // order.
        if (mSignBody != null) {
            mEditSignType = "1";
            mCompanyName = mSignBody.getName();
            tvName.setText(mSignBody.getName());
            mSignBodyEditType = mSignBody.getContractType();
            mResult.clear();
            mBeansurls.clear();
            for (int i = 0; i < mSignBody.getContracts().size(); i++) {
                mResult.add(mSignBody.getContracts().get(i).getUrl());
                mImgNameList.add(mSignBody.getContracts().get(i).getName());
                ImagesListBean listBean = new ImagesListBean(mSignBody.getContracts().get(i).getUrl(), mSignBody.getContracts().get(i).getName());
                mBeansurls.add(listBean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_name)
    public void chooseName() {
        // "1" means the current name was typed by hand, so the manual editor reopens prefilled
        // with that name; any other value opens the search list.
        if ("1".equals(mSignBodyEditType)) {
            AppManager.jump(SignEditActivity.class, "companyName", mCompanyName);
        } else {
            AppManager.jump(SignBodySearchActivity.class);
        }
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // A name is required but images are optional; an empty or null name only shows a toast,
        // and nothing is saved.
        if (TextUtils.isEmpty(mCompanyName)) {
            showToast("请选择签约主体");
        } else {
            // "1" and "0" both return the result over EventBus (type 1023 or 1024) and close the
            // screen. Any other value, including a missing extra, saves through the presenter and
            // waits for onSaveResult before closing.
            if ("1".equals(mOceanPreCustomer)) {
                //是海外预录客户
                SignBody signBody = dealSignBody();
                EventBus.getDefault().post(new MsgEvent<>(1, 1023, signBody));
                finish();
            } else if ("0".equals(mOceanPreCustomer)) {
                //是上报客户
                SignBody signBody = dealSignBody();
                EventBus.getDefault().post(new MsgEvent<>(1, 1024, signBody));
                finish();
            } else {
                //是商准客户
                mPresenter.dealImgData(mResult, mImgNameList, mCompanyName, mCustomerId, mSignBodyEditType, mEditSignType);
            }
        }
    }

    @NonNull
    private SignBody dealSignBody() {
        // Pairs mResult[i] with mImgNameList[i], so the name list must be at least as long as the
        // URL list.
        SignBody signBody = new SignBody();
        signBody.setName(mCompanyName);
        List<SignBody.ContractsBean> contractsBeans = new ArrayList<>();
        for (int i = 0; i < mResult.size(); i++) {
            SignBody.ContractsBean beans = new SignBody.ContractsBean();
            beans.setUrl(mResult.get(i));
            beans.setName(mImgNameList.get(i));
            contractsBeans.add(beans);
        }
        signBody.setContracts(contractsBeans);
        signBody.setContractType(mSignBodyEditType);
        return signBody;
    }

    @Override
    public void onCheckResult() {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        // With the limit on, the picker allows only the slots that remain: one image already added
        // gives 3 - 1 = 2. Without the limit, each pick allows up to 3 no matter how many images
        // are already attached.
        if (mLimit) {
            //计算剩余可选图片张数
            pictureSelectionModel.maxSelectNum(mMaxCount - mResult.size());
        } else {
            pictureSelectionModel.maxSelectNum(mMaxCount);
        }
        // 188 is the request code that onActivityResult matches.
        pictureSelectionModel.isCamera(true)
                .isGif(false)
                .compress(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .forResult(188);
    }

    @Override
    public void onUpLoadResult(List<ImagesListBean> urls) {
        List<String> url = new ArrayList<>();
        List<String> name = new ArrayList<>();
        // Splits each uploaded bean into its URL and name, so the three lists grow by the same
        // count and in the same order.
        for (int i = 0; i < urls.size(); i++) {
            url.add(urls.get(i).getImg());
            name.add(urls.get(i).getName());
        }
        mBeansurls.addAll(urls);
        mResult.addAll(url);
        mImgNameList.addAll(name);
        // Dismissing the loading indicator and refreshing the grid are posted to the UI thread, so
        // this callback may be invoked from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSaveResult(String msg) {
        showToast(msg);
        // Posts request 1, type 1022 before closing; a failed save goes to onError instead, and
        // the screen stays open.
        EventBus.getDefault().post(new MsgEvent<>(1, 1022, "刷新签约主体数据"));
        finish();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Only reports the error; the lists and the screen stay as they are, so the user can try
        // saving again.
        showToast(errorMsg);
    }

    @Override
    public void onOSSError(String errorMsg) {
        // Also clears the loading indicator shown in onActivityResult, so a failed upload does not
        // leave it on screen.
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
        // A cancelled picker leaves all lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    showLoading();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only this batch's compressed paths are uploaded; the presenter starts at
                    // index 0 and answers through onUpLoadResult or onOSSError.
                    mImgList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        mImgList.add(selectList.get(i).getCompressPath());
                        Logger.e(selectList.get(i).getCompressPath());
                    }
                    mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        // Type 1020 comes from the search screen's confirm button and 1021 from the manual editor.
        // Each one also records how the name was produced, which decides where chooseName
        // navigates next.
        int request = msg.getRequest();
        int type = msg.getType();
        // 签约主体创建的返回操作
        if (request == 1 && type == 1020) {
            //选择单个签约主体成功
            mSignBodyEditType = "0";
            mCompanyName = (String) msg.getData();//签约主体选择返回
            tvName.setText(mCompanyName);
        }
        if (request == 1 && type == 1021) {
            //编辑签约主体成功
            mSignBodyEditType = "1";
            mCompanyName = (String) msg.getData();//编辑签约主体返回
            tvName.setText(mCompanyName);
        }
    }
}
