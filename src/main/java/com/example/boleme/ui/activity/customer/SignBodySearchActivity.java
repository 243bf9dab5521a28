/*
 * Lets the user search companies by name and pick one as the signing subject. Typing in the search
 * field, or pressing the keyboard's search action, calls queryCompany, which fetches page 1 of 20
 * results and replaces the list; scrolling to the end requests later pages until totalPage is
 * reached. Tapping a row makes it the single choice, and the title's confirm button posts that
 * name over EventBus (request 1, type 1020) and closes. The edit button opens the manual editor
 * with the name this screen was given.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.BrandChoose;
import com.example.boleme.model.request.CompanyRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.adapter.customer.BrandChooseAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SignBodySearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    private String companyName;//选中的签约主体
    /**
     * The name passed in by the caller; it is only forwarded to the manual editor and is never
     * used for searching.
     */
    private String editCompanyName;
    /**
     * The last search text; reload and load-more reuse it so that later pages match the first one.
     */
    private String etCondition;        // 输入条件
    /**
     * Starts at 0, so load-more ends at once until a refresh has reported the real page count.
     */
    private int totalPage = 0;
    private BrandChooseAdapter mAdapter;    // 品牌
    private int pageNum = 1;                // 页码
    private int pageCount = 20;             // 每页20条数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_body_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.sign_body), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // companyName stays null if no row was tapped, and that null is posted as the
                // choice.
                EventBus.getDefault().post(new MsgEvent<>(1, 1020, companyName));
                finish();
            }
        });
        editCompanyName = getIntent().getStringExtra("companyName");
        initLoading();
        setAdapter();
        setEditText();
    }

    @OnClick(R.id.btn_edit)
    public void edit() {
        // Forwards the name received from the caller, so the editor reopens with the text it last
        // handed over.
        AppManager.jumpAndFinish(SignEditActivity.class, "companyName", editCompanyName);
    }

    private void initLoading() {
        llLoading.setStatus(0);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1 as a refresh, using the last search text.
                pageNum = 1;
                queryCompany(pageNum, etCondition, true);
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvSign.setLayoutManager(manager);
        mAdapter = new BrandChooseAdapter(R.layout.item_brand_choose);
        rvSign.setAdapter(mAdapter);
        // The empty view stays off until the first refresh result arrives, so no empty placeholder
        // appears before any search.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //单选操作
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Only the tapped row is marked as chosen and every other row is cleared, so
                    // at most one row is selected; its name becomes the confirmed choice.
                    if (i == position) {
                        mAdapter.getData().get(i).setChoose(true);
                        companyName = mAdapter.getData().get(i).getName();
                    } else {
                        mAdapter.getData().get(i).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum only advances while pages remain: with totalPage 3, pages 2 and 3 are
                // fetched, and the next request ends loading through loadMoreEnd.
                if (pageNum < totalPage) {
                    pageNum++;
                    queryCompany(pageNum, etCondition, false);
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }
        }, rvSign);
    }

    private void setEditText() {
        // Emoji are filtered out of the input.
        etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key runs a query even when the text is empty, unlike the typing
                    // path below, which skips empty text.
                    etCondition = etSearch.getText().toString().trim();
                    pageNum = 1;
                    queryCompany(pageNum, etCondition, true);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change builds its own one-item stream, so throttleLast delays that
                // change's query by up to one second instead of merging it with other keystrokes.
                // The value sent is the field as read when the stream subscribes on the io thread.
                etCondition = s.toString().trim();
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        emitter.onNext(etCondition);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .throttleLast(1, TimeUnit.SECONDS)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                // Clearing the field does not trigger a query.
                                return !TextUtils.isEmpty(s);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLife())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String o) throws Exception {
                                // Typing always restarts at page 1 as a refresh.
                                pageNum = 1;
                                queryCompany(pageNum, o, true);
                            }
                        });
            }
        });
    }


    /**
     * The parameters shadow the fields; pageNum here is the page being requested, and onError
     * compares it with the field.
     */
    public void queryCompany(final int pageNum, String companyName, final boolean isRefresh) {
        CompanyRequest request = new CompanyRequest();
        request.setPageNum(String.valueOf(pageNum));
        request.setPageSize(String.valueOf(pageCount));
        request.setName(companyName);
        // A new service is built on every call; the request sends the page number and page size as
        // strings.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCompanyInfo(request)
                .compose(bindToLife())
                .compose(DefaultTransformer.<BrandChoose>transform())
                .subscribeWith(new ApiSubscriber<BrandChoose>() {

                    @Override
                    public void onNext(BrandChoose brandChoose) {
                        llLoading.setStatus(0);
                        // A refresh replaces the list, turns on the empty view and records
                        // totalPage. disableLoadMoreIfNotFullPage stops load-more when the first
                        // page does not fill the screen. totalPage is updated only here, never on
                        // later pages.
                        if (isRefresh) {
                            mAdapter.isUseEmpty(true);
                            mAdapter.setNewData(brandChoose.getList());
                            totalPage = brandChoose.getTotalPage();
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // Before appending, the adapter's load-more state is ended so that it
                            // can request the next page.
                            if (mAdapter.isLoading()) {
                                mAdapter.loadMoreComplete();
                            }
                            mAdapter.addData(brandChoose.getList());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        if (mAdapter != null) {
                            if (mAdapter.isLoading()) {
                                mAdapter.loadMoreFail();
                            }
                        }
                        // Rolls back a failed load-more so the next scroll retries that page: if
                        // page 2 fails while the field is still 2, the field returns to 1 and the
                        // next request asks for page 2 again. A failed refresh leaves the page
                        // number unchanged.
                        if (!isRefresh && SignBodySearchActivity.this.pageNum == pageNum) {
                            SignBodySearchActivity.this.pageNum = pageNum - 1;
                        }
                        showToast(errorMsg);
                        // "noNetwork" selects one loading-layout status; every other code, listed
                        // or not, selects the other.
                        switch (errorCode) {
                            case "noNetwork":
                                llLoading.setStatus(3);
                                break;
                            case "timeOut":
                            case "syntaxError":
                            case "error":
                            default:
                                llLoading.setStatus(2);
                                break;
                        }
                    }
                });
    }
}
