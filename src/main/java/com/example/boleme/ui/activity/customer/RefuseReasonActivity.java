package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.request.SaveReasonRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.EmoJiFilter;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒绝理由：审核人拒绝报备客户或延期申请时填写理由并提交.
 * <p>
 * Extras: "refuse_type" is "report" (报备审核, "id" is the customer id) or "delay" (延期审核,
 * "protectionId" is the application id, "id" the customer id).
 */
public class RefuseReasonActivity extends BaseActivity {

    private static final int MAX_LENGTH = 200;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_num)
    TextView tvNum;

    private String mRefuseType;
    private String mCustomerId;
    private String mProtectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_reason;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle("拒绝理由", true);
        Intent intent = getIntent();
        mRefuseType = intent.getStringExtra("refuse_type");
        mCustomerId = intent.getStringExtra("id");
        mProtectionId = intent.getStringExtra("protectionId");

        etContent.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(MAX_LENGTH)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.length() + "/" + MAX_LENGTH);
                tvNum.setTextColor(ContextCompat.getColor(mContext, s.length() > 0 ? R.color.c_999 : R.color.c_red));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        String reason = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写拒绝理由");
            return;
        }
        closeKeyboard();
        saveReason(reason);
    }

    /**
     * A delay refusal goes to protect/reject keyed by the application id, a report refusal to
     * preCustomer/saveRefuseReason keyed by the customer id. On success the detail screen reloads
     * (1027) and the review lists refresh (all 1014, pending 1016, refused 1017).
     */
    private void saveReason(String reason) {
        boolean isDelay = "delay".equals(mRefuseType);
        SaveReasonRequest request = new SaveReasonRequest();
        request.setId(Integer.parseInt(isDelay ? mProtectionId : mCustomerId));
        request.setReason(reason);
        ApiService service = new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class);
        Flowable<BaseEntity> call = isDelay ? service.delayRefuse(request) : service.saveReason(request);
        showLoading();
        call.compose(this.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        dismissLoading();
                        showToast(entity.getMsg());
                        if ("000".equals(entity.getCode())) {
                            EventBus.getDefault().post(new MsgEvent<>(1, 1027, "刷新详情"));
                            EventBus.getDefault().post(new MsgEvent<>(1, 1014, "刷新审核全部"));
                            EventBus.getDefault().post(new MsgEvent<>(1, 1016, "刷新审核待审核"));
                            EventBus.getDefault().post(new MsgEvent<>(1, 1017, "刷新已拒绝界面"));
                            finish();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
