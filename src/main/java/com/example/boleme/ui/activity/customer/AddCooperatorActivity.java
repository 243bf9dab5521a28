/*
 * Lets the user pick people from a paged, searchable list, then either returns the picks to the
 * calling screen as result extras or, in the default mode, submits them through the presenter. The
 * integer "type" extra picks the mode: 1 notifies others (at most five in total), 2 picks one
 * person in charge, 4 to 6 pick one transfer target, and any other value adds cooperators up to
 * MAX_COOPERATOR_NUM. Typing, or pressing the search key, resets to page 1 and calls
 * mPresenter.refresh, and the results come back through refreshData. Scrolling to the end loads
 * further pages until mTotalPage is reached. Item taps toggle isCheck on adapter rows and copy the
 * whole adapter list into mData, which the title-bar button later scans for checked rows.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.TotalCooperate;
import com.example.boleme.presenter.customer.ChooseCustomerContract;
import com.example.boleme.presenter.customer.ChooseCustomerPresenterImpl;
import com.example.boleme.ui.adapter.customer.ChooseCustomerAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the ChooseCustomerContract view callbacks refreshData, onAddResult, onError and
 * onRequest, and passes itself to the presenter it creates.
 */
public class AddCooperatorActivity extends BaseActivity<ChooseCustomerPresenterImpl> implements ChooseCustomerContract.ChooseCustomerView {
    /**
     * Cap on cooperators in the default mode. The count already present arrives as mPersonNum, so
     * with 97 existing, at most 3 more can be checked.
     */
    public final static int MAX_COOPERATOR_NUM = 100;
    @BindView(R.id.et_search)
    ClearEditText  etSearch;
    @BindView(R.id.rv_customer)
    RecyclerView  rvCustomer;
    private ChooseCustomerAdapter        mAdapter;
    /**
     * One-based page index sent to refresh. It is reset to 1 on every new search, raised on
     * load-more and lowered again in onError.
     */
    private int                          mPageNum     = 1;
    private int                          mPageSize    = 20;
    /**
     * Updated only from refresh results, so before the first search the load-more check 1 < 1
     * fails and simply ends loading.
     */
    private int                          mTotalPage   = 1;
    // 1通知其他人,2添加/切换负责人,4/5/6转交给他人,其余添加协作人
    private int                          mType        = 0;
    private String                       mCustomersId;
    // 已存在的协作人的数量
    private int                          mPersonNum;
    // 已存在的通知人数量
    private int                          mOtherPersonNum;
    /**
     * Snapshot of every row in the adapter, checked or not, copied after each accepted tap. It
     * stays empty until the first tap, so the title button then finds nothing selected.
     */
    private List<TotalCooperate.ListBean> mData        = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_add_cooperator;}

    @Override
    protected ChooseCustomerPresenterImpl createPresenter() {return new ChooseCustomerPresenterImpl(this);}

    @Override
    protected void init() {
        // A missing "type" extra yields -1, which falls into the default add-cooperator branch
        // everywhere below. Missing "num" and "otherNum" extras also give -1 as the existing
        // count.
        mType = getIntent().getIntExtra("type", -1);
        mCustomersId = getIntent().getStringExtra("customerId");
        mPersonNum = getIntent().getIntExtra("num", -1);
        mOtherPersonNum = getIntent().getIntExtra("otherNum", -1);

        String rightBtnText;
        if (mType == 1) {
            setTitle(getString(R.string.inform_others), true);
            rightBtnText = getString(R.string.confirm);
        } else if (mType == 2) {
            setTitle(getString(R.string.add_the_person_in_charge), true);
            rightBtnText = getString(R.string.confirm);
        } else if (mType == 4 || mType == 5 || mType == 6) {
            setTitle(getString(R.string.transfer_to_other), true);
            rightBtnText = getString(R.string.confirm);
        } else {
            setTitle(getString(R.string.add_cooperator), true);
            rightBtnText = getString(R.string.add);
        }
        // The right button only reads the isCheck flags in mData. Modes 1, 2 and 4 to 6 hand the
        // selection back via setResult and finish. The default mode passes the whole list to the
        // presenter instead.
        setTitleRightBtn(rightBtnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    ArrayList<String> otherStrings = new ArrayList<>();
                    ArrayList<String> otherIds = new ArrayList<>();
                    // Builds two parallel lists in list order, so otherStrings.get(i) and
                    // otherIds.get(i) always describe the same person.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCheck()) {
                            otherStrings.add(mData.get(i).getName());
                            otherIds.add(String.valueOf(mData.get(i).getId()));
                        }
                    }
                    Intent intent = new Intent();
                    // An empty selection shows a toast and keeps the screen open rather than
                    // returning an empty result.
                    if (otherStrings.size() == 0) {
                        showToast(getString(R.string.please_choose_customer));
                    } else {
                        intent.putStringArrayListExtra("other", otherStrings);
                        intent.putStringArrayListExtra("otherId", otherIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (mType == 2) {
                    String dutyUser = "";
                    String dutyDepartment = "";
                    String dutyUserId = "";
                    String dutyDepartmentId = "";
                    Intent intent = new Intent();
                    // If several rows were checked, the last one in list order wins. The tap
                    // handler for this mode keeps at most one row checked, though.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCheck()) {
                            dutyUser = mData.get(i).getName();
                            dutyDepartment = mData.get(i).getDeptName();
                            dutyUserId = mData.get(i).getId() + "";
                            dutyDepartmentId = mData.get(i).getDeptId() + "";
                        }
                    }
                    // dutyUser stays "" when nothing is checked, which is how an empty selection
                    // is detected here.
                    if (StringUtils.isEmpty(dutyUser)) {
                        showToast(getString(R.string.please_choose_the_person_in_charge));
                    } else {
                        intent.putExtra("dutyUser", dutyUser);
                        intent.putExtra("dutyDepartment", dutyDepartment);
                        intent.putExtra("dutyUserId", dutyUserId);
                        intent.putExtra("dutyDepartmentId", dutyDepartmentId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (mType == 4 || mType == 5 || mType == 6) {
                    //转交给他人
                    String transferId = "";
                    String transferName = "";
                    Intent intent = new Intent();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCheck()) {
                            transferId = mData.get(i).getId() + "";
                            transferName = mData.get(i).getName();
                        }
                    }
                    // transferId is "" only when no row is checked, because a checked row always
                    // contributes its numeric id.
                    if (StringUtils.isEmpty(transferId)) {
                        showToast(getString(R.string.please_choose_the_person_to_be_transferred));
                    } else {
                        intent.putExtra("transferId", transferId);
                        intent.putExtra("transferName", transferName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    //默认添加协作人
                    mPresenter.addRequestData(mData);
                }
            }
        });
        // Mode 3 otherwise shares the default add-cooperator behaviour. The only differences are
        // this hint and the events posted in onAddResult.
        if (mType == 3 || mType == 4 || mType == 5 || mType == 6) {
            //搜索提示改为输入姓名
            etSearch.setHint(R.string.please_enter_name);
        }
        setAdapter();

        // Every character typed into the search box passes through EmoJiFilter before it reaches
        // the text watcher.
        etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action and returns false for others, so
                // those keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String condition = etSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(condition)) {
                        showToast(getString(R.string.please_enter_the_search_content));
                    } else {
                        // A new query always starts again from page 1 with isRefresh true, so
                        // refreshData replaces the list instead of appending.
                        mPageNum = 1;
                        mPresenter.refresh(null, condition, mPageNum + "", mPageSize + "", true);
                    }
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
                // Trimmed once here, so "  ab " and "ab" produce the same query.
                final String searchWord = s.toString().trim();
                // Each edit builds its own one-item Flowable on the io scheduler. throttleLast
                // emits the item at the end of a one-second window, and empty text is filtered
                // out. The value is then observed on the main thread, passed through bindToLife
                // from BaseActivity, and handed to search.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // 获取输入的值
                        e.onNext(searchWord);
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .throttleLast(1, TimeUnit.SECONDS) // 防抖动时间
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                // Clearing the box sends no request, so the list keeps showing the
                                // last results.
                                return !TextUtils.isEmpty(s);
                            }
                        })  // 过滤掉空的输入
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(AddCooperatorActivity.this.<String>bindToLife())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String o) throws Exception {
                                search(o);
                            }
                        });

            }
        });
    }

    /**
     * Same request as the keyboard search path, but without the empty-input toast, since the
     * stream above already dropped empty text.
     */
    private void search(String o) {
        mPageNum = 1;
        mPresenter.refresh(null, o, mPageNum + "", mPageSize + "", true);
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCustomer.setLayoutManager(linearLayoutManager);
        // Rows use the item_department layout, whose img_del ImageView the tap handler swaps
        // between selected and unselected icons.
        mAdapter = new ChooseCustomerAdapter(R.layout.item_department);
        rvCustomer.setAdapter(mAdapter);
        // Inflated with no parent because the adapter itself hosts the empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first refresh result arrives, so an unsearched
        // screen does not look like a search with no hits.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With mTotalPage 3: pages 2 and 3 are requested on successive scrolls. Once
                // mPageNum equals 3, loadMoreEnd is called and no further request is made. The
                // query is re-read from the search box each time.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refresh(null, etSearch.getText().toString().trim(),String.valueOf(mPageNum), String.valueOf(mPageSize), false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvCustomer);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Notify mode caps the total at five: those already present (mOtherPersonNum) plus
                // the rows checked here.
                if (mType == 1) {
                    // 通知其他人
                    if (mOtherPersonNum >= 5) {
                        new CustomDialog.Builder(AddCooperatorActivity.this)
                                .setMessage("通知人已满，不能添加")
                                .setPositiveButton(getString(R.string.get_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        // The limit is checked only when a row is about to become checked, so
                        // unchecking is always allowed below the cap.
                        if (!mAdapter.getData().get(position).isCheck()) {
                            int hasChoosed = 0;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).isCheck()) {
                                    hasChoosed++;
                                }
                            }
                            // With mOtherPersonNum 3 and 2 rows already checked, 2 > 5-3-1 = 1, so
                            // the dialog says 2 remain and the tap is ignored. With 1 checked, 1 >
                            // 1 is false and the row is checked, making 5 in total.
                            if (hasChoosed > 5 - mOtherPersonNum - 1) {
                                new CustomDialog.Builder(AddCooperatorActivity.this)
                                        .setMessage("最多还能添加" + (5 - mOtherPersonNum) + "个，请调整")
                                        .setPositiveButton(getString(R.string.get_it), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                                return;
                            }
                        }
                        // Flips the flag and redraws only this row's icon rather than the whole
                        // list.
                        if (mAdapter.getData().get(position).isCheck()) {
                            mAdapter.getData().get(position).setCheck(false);
                            ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_unselect);
                        } else {
                            mAdapter.getData().get(position).setCheck(true);
                            ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_select);
                        }
                        // Refreshes the snapshot the title button reads. It is replaced rather
                        // than edited in place, so it always mirrors the adapter's current rows.
                        mData.clear();
                        mData.addAll(mAdapter.getData());
                    }
                } else if (mType == 2) {
                    // 切换负责人
                    if (!mAdapter.getData().get(position).isCheck()) {
                        mAdapter.getData().get(position).setCheck(true);
                        ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_select);
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (position != i && mAdapter.getData().get(i).isCheck()) {
                                mAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Tapping the already checked row unchecks it, leaving nothing selected.
                        mAdapter.getData().get(position).setCheck(false);
                        ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_unselect);
                    }
                    mData.clear();
                    mData.addAll(mAdapter.getData());
                } else if(mType == 4 || mType == 5 || mType == 6) {
                    //转交给他人，只能单选
                    if (!mAdapter.getData().get(position).isCheck()) {
                        mAdapter.getData().get(position).setCheck(true);
                        ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_select);
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (position != i && mAdapter.getData().get(i).isCheck()) {
                                mAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.getData().get(position).setCheck(false);
                        ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_unselect);
                    }
                    mData.clear();
                    mData.addAll(mAdapter.getData());
                } else {
                    // 添加协作人
                    if (mPersonNum >= MAX_COOPERATOR_NUM) {
                        new CustomDialog.Builder(AddCooperatorActivity.this)
                                .setMessage("协作人已满，不能添加")
                                .setPositiveButton(getString(R.string.get_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        if (!mAdapter.getData().get(position).isCheck()) {
                            int hasChoosed = 0;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).isCheck()) {
                                    hasChoosed++;
                                }
                            }
                            // With mPersonNum 98 and 1 row checked, 1 > 100-98-1 = 1 is false, so
                            // a second row may be checked. With 2 already checked, the dialog
                            // reports 2 remaining and the tap is ignored.
                            if (hasChoosed > MAX_COOPERATOR_NUM - mPersonNum - 1) {
                                new CustomDialog.Builder(AddCooperatorActivity.this)
                                        .setMessage("最多还能添加" + (MAX_COOPERATOR_NUM - mPersonNum) + "个，请调整")
                                        .setPositiveButton(getString(R.string.get_it), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                                return;
                            }
                        }
                        if (mAdapter.getData().get(position).isCheck()) {
                            mAdapter.getData().get(position).setCheck(false);
                            ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_unselect);
                        } else {
                            mAdapter.getData().get(position).setCheck(true);
                            ((ImageView) mAdapter.getViewByPosition(position, R.id.img_del)).setImageResource(R.mipmap.ic_red_circle_select);
                        }
                        mData.clear();
                        mData.addAll(mAdapter.getData());
                    }
                }
            }
        });
    }

    @Override
    public void refreshData(TotalCooperate list, boolean isRefresh) {
        // A refresh replaces the rows, turns the empty view on and takes the page count from this
        // response. A load-more page only appends rows.
        if (isRefresh) {
            mAdapter.isUseEmpty(true);
            // Replacing the data drops earlier isCheck flags from the adapter, although mData
            // keeps its last snapshot until the next tap.
            mAdapter.setNewData(list.getList());
            mTotalPage = list.getTotalPage();
        } else {
            // loadMoreComplete is called only while a load-more is in progress, so a refresh
            // result never ends a loading state it did not start.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(list.getList());
        }
    }

    @Override
    public void onAddResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // Only the code "000" closes the screen; any other code leaves it open with the server
        // message shown as a toast.
        if (entity.getCode().equals("000")) {
            finish();
            // These posts still run after finish(), since finish only schedules the activity to
            // close. Subscribers on the default EventBus receive events 101 and 1015.
            if (mType == 3) {
                EventBus.getDefault().post(new MsgEvent<>(1, 101, "协作人界面更新数据"));
                EventBus.getDefault().post(new MsgEvent<>(1, 1015, "activity更新数据"));
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // A failed page restores mPageNum, so a retry asks for the same page again.
        if (mAdapter.isLoading()) {
            // Page 1 is never decremented, so mPageNum stays at least 1.
            if (mPageNum > 1) {
                mPageNum--;
            }
            // Puts the adapter's load-more footer into its failed state instead of leaving it
            // loading.
            mAdapter.loadMoreFail();
        }
        // Shown for every error, whether it came from a search, a load-more or an add request.
        showToast(errorMsg);
    }

    @Override
    public void onRequest(String data) {
        // Sends the string supplied through this view callback to mPresenter.add, together with
        // the customer id read from the intent in init.
        mPresenter.add(mCustomersId, data);
    }
}
