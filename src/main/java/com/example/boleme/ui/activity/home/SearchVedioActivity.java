/*
 * Searches video cases by keyword and shows, in one RecyclerView, either saved search history,
 * live title suggestions, or a three-column grid of results with paged load-more. Typing asks the
 * presenter for suggestions, while the keyboard's search action, a history tap or a suggestion tap
 * runs a full search. The presenter answers through refreshData or onError, and each answer is
 * tagged with the search kind and the key it used. The list's current layout manager doubles as
 * the mode flag: linear means history or suggestions, grid means results. The fields page,
 * totalPage and mTextChangeisInput are shared by the listeners and the reply handlers, and
 * EventBus messages bump play and share counts on results already shown.
 */
package com.example.boleme.ui.activity.home;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.presenter.home.SearchVedioContract;
import com.example.boleme.presenter.home.uilayer.SearchVedioIMpl;
import com.example.boleme.ui.adapter.home.CustomPlayAdapter;
import com.example.boleme.ui.adapter.home.HistoryAdpter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.example.boleme.presenter.home.uilayer.SearchVedioIMpl.Search.SEARCH_DIM;
import static com.example.boleme.presenter.home.uilayer.SearchVedioIMpl.Search.SEARCH_HIGHT_LIGHT;
import static com.example.boleme.presenter.home.uilayer.SearchVedioIMpl.Search.SEARCH_LIST;

public class SearchVedioActivity extends BaseActivity<SearchVedioIMpl> implements SearchVedioContract.SearchVedioView {
    @BindView(R.id.editSerch)
    ClearEditText editSerch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rcy_history)
    RecyclerView rcyVedioListView;

    private Handler handler = new Handler();
    /**
     * One-based page number of the result list, reset to 1 by every new search, stepped up by
     * load-more and stepped back by onError.
     */
    private int page = 1;
    /**
     * Items requested per page; refreshData also uses it as the threshold that decides whether
     * more pages may follow.
     */
    private int pageSize = 30;
    /**
     * Page count derived from the server's total on a reply that switches the list to the grid;
     * load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Grid manager for results; refreshData treats its presence on the list as proof that results
     * are already showing.
     */
    private GridLayoutManager vediomanager;
    /**
     * Linear manager shared by the history list and the suggestion list.
     */
    private LinearLayoutManager mTitleManager;
    /**
     * Adapter for whichever text list, history or suggestions, was built last; a new one is built
     * on each switch.
     */
    private HistoryAdpter mtitleAdpter;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    private CustomPlayAdapter customAdapter;
    /**
     * False only across a programmatic setText, so the text watcher skips the suggestion request
     * that the new text would otherwise send.
     */
    private boolean mTextChangeisInput=true;
    private String clicktitle="";


    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c_red), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_indurstry;
    }

    @Override
    protected SearchVedioIMpl createPresenter() {
        return new SearchVedioIMpl(this);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // The managers and the result adapter are created once here and reused; the RecyclerView
        // is switched between them rather than rebuilt.
        vediomanager = new GridLayoutManager(this, 3);
        mTitleManager = new LinearLayoutManager(this);
        // The refresh layout's own load-more is off; paging runs through the adapter's load-more
        // listener instead.
        refresh.setEnableLoadmore(false);
        customAdapter = new CustomPlayAdapter(null, this);

        editSerch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Without a network the action is declined by returning false, so no request is
                // sent.
                if (!NetWorkUtils.isNetWorkAvailable(SearchVedioActivity.this)) {
                    showToast("网络异常，请检查网络");
                    return false;
                }
                // Only the keyboard's search action starts a full search, and returning true
                // consumes it even when the box is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = editSerch.getText().toString().trim();
                    if (editSerch.getText().toString().trim().isEmpty()) {
                        showToast("请输入搜索内容");
                    } else {
                        rlHistory.setVisibility(View.GONE);
                        page = 1;
                        // Resetting the page and scrolling the grid to the top make the new result
                        // set start at its first item.
                        vediomanager.scrollToPosition(0);
                        showLoading();
                        // The keyword is saved to history before the request, so it is stored even
                        // if the search then fails.
                        mPresenter.putSearchHistory(SearchVedioActivity.this, keywords);
                        mPresenter.getSearchInternetforKey(keywords, page, pageSize, SEARCH_HIGHT_LIGHT, true);
                    }
                    return true;
                }
                return false;
            }
        });
        // Pull-to-refresh only ends the gesture at once; it reloads nothing.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh.finishRefresh();
            }
        });
        // First load-more binding, tagged SEARCH_LIST; refreshData replaces it with a
        // SEARCH_HIGHT_LIGHT binding once a full page arrives.
        customAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With totalPage 3, requests go out for pages 2 and 3; the next scroll to the end
                // calls loadMoreEnd.
                if (page < totalPage) {
                    page++;
                    mPresenter.getSearchInternetforKey(editSerch.getText().toString().trim(), page, pageSize, SEARCH_LIST, true);
                } else {
                    customAdapter.loadMoreEnd();
                }
            }
        }, rcyVedioListView);
        customAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the tapped result passed under the "model" key.
                AppManager.jump(PlayerVedioActivity.class, "model", (Serializable) customAdapter.getData().get(position));
            }
        });
        editSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text made only of spaces counts as empty.
                String key = s.toString().trim();
                // An empty box drops any results and shows history in the linear list; the header
                // stays hidden when there is no history.
                if (key.length() == 0) {
                    if (customAdapter.getData() != null && customAdapter.getData().size() != 0) {
                        customAdapter.getData().clear();
                        customAdapter.notifyDataSetChanged();
                    }
                    List<String> history = mPresenter.getSarchHistory(SearchVedioActivity.this);
                    rlHistory.setVisibility(View.VISIBLE);

                    if (history == null || history.size() == 0) {
                        rlHistory.setVisibility(View.GONE);
                    }
                    // A new adapter and click listener are built each time the box is cleared, so
                    // mtitleAdpter refers to the list on screen.
                    mtitleAdpter = new HistoryAdpter(history, "", false);
                    rcyVedioListView.setLayoutManager(mTitleManager);
                    rcyVedioListView.setAdapter(mtitleAdpter);
                    mtitleAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            rlHistory.setVisibility(View.GONE);
                            showLoading();
                            // Set before setText so the watcher skips its suggestion request for
                            // this text.
                            mTextChangeisInput=false;
                            editSerch.setText(mtitleAdpter.getData().get(position));
                            page = 1;
                            mPresenter.getSearchInternetforKey(editSerch.getText().toString().trim(), page, pageSize, SEARCH_HIGHT_LIGHT, true);
                        }
                    });
                } else if (key.length() > 0) {
                    // Non-empty text hides the history header and empties the old text list while
                    // suggestions load.
                    rlHistory.setVisibility(View.GONE);
                    if (mtitleAdpter!=null&&mtitleAdpter.getData() != null){
                        mtitleAdpter.getData().clear();
                        mtitleAdpter.notifyDataSetChanged();
                    }
                    // Each keystroke sends a suggestion request for the trimmed text; refreshData
                    // drops replies whose key no longer matches the box.
                    if (mTextChangeisInput){
                        page = 1;
                        mPresenter.getSearchInternetforKey(key, page, pageSize, SEARCH_DIM, false);
                    }

                    // Reset after every non-empty change, so a false flag suppresses only the one
                    // change caused by setText.
                    mTextChangeisInput=true;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initial screen shows the history list if any exists; otherwise the header is hidden and
        // the list stays empty.
        List<String> history = mPresenter.getSarchHistory(SearchVedioActivity.this);
        if (history != null && history.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            rcyVedioListView.setLayoutManager(mTitleManager);
            mtitleAdpter = new HistoryAdpter(history, null, true);
            rcyVedioListView.setAdapter(mtitleAdpter);
            mtitleAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    rlHistory.setVisibility(View.GONE);
                    showLoading();
                    mTextChangeisInput=false;
                    editSerch.setText(mtitleAdpter.getData().get(position));
                    page = 1;
                    mPresenter.getSearchInternetforKey(editSerch.getText().toString().trim(), page, pageSize, SEARCH_HIGHT_LIGHT, true);
                }
            });
        }else{
            rlHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the delete-history icon and the cancel link, which closes the screen.
     */
    @OnClick({R.id.iv_delete_his, R.id.tv_serchcancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_his:
                // History is deleted only after the dialog's confirm button is pressed.
                Utils.newInstance().createCustomeDialog(this, "提示", "确定要删除历史记录吗?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        rlHistory.setVisibility(View.GONE);
                        mPresenter.deleteSearchHistory(SearchVedioActivity.this);
                        if (mtitleAdpter != null){
                            mtitleAdpter.getData().clear();
                        }
                        mtitleAdpter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_serchcancel:
                finish();
                break;
        }
    }

    @Override
    public void refreshData(VedioCaseModel vedioCaseModel, SearchVedioIMpl.Search search, String Inputkey) {
        // Loading is dismissed first, even when the reply is then dropped as stale.
        dismissLoading();
        switch (search) {
            case SEARCH_DIM:
                // Replies can arrive out of order while the user types. A suggestion reply is used
                // only if its key still equals the current box text, so replies for older prefixes
                // are dropped. The comparison uses the trimmed text, as requests do.
                if (Inputkey.equals(editSerch.getText().toString().trim())){
                    rlHistory.setVisibility(View.GONE);
                    rcyVedioListView.setLayoutManager(mTitleManager);
                    // Titles are de-duplicated in reply order: titles "A", "B", "A" give the list
                    // "A", "B".
                    List<String> strings = new ArrayList<>();
                    for (VedioCaseModel.ListBean listBean : vedioCaseModel.getList()) {
                        if (!strings.contains(listBean.getTitle())) {
                            strings.add(listBean.getTitle() + "");
                        }
                    }
                    mtitleAdpter = new HistoryAdpter(strings, editSerch.getText().toString(), false);
                    rcyVedioListView.setAdapter(mtitleAdpter);
                    mtitleAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A suggestion tap saves the keyword to history and runs a full
                            // search; a history tap only searches.
                            mTextChangeisInput=false;
                            final String keyWords = (String) mtitleAdpter.getData().get(position);
                            editSerch.setText(mtitleAdpter.getData().get(position));
                            mPresenter.putSearchHistory(SearchVedioActivity.this, keyWords);
                            page = 1;
                            mPresenter.getSearchInternetforKey(editSerch.getText().toString().trim(), page, pageSize, SEARCH_HIGHT_LIGHT, true);
                        }
                    });

                }

                break;
            case SEARCH_HIGHT_LIGHT:
                // A full-search reply is likewise dropped unless its key matches the current
                // trimmed text.
                if (Inputkey.equals(editSerch.getText().toString().trim())){
                    // A grid layout manager means results are already showing. That branch appends
                    // the reply to the adapter, replacing the list on page 1, without updating
                    // totalPage. The linear branch switches the list from
                    // suggestions to the grid, clears it on page 1, and recomputes the page count.
                    if (rcyVedioListView.getLayoutManager() instanceof GridLayoutManager) {
                        if (customAdapter.getData() != null && vedioCaseModel.getList() != null) {
                            if (page == 1) {
                                customAdapter.getData().clear();
                                customAdapter.notifyDataSetChanged();
                            }
                            customAdapter.addData(vedioCaseModel.getList());
                            customAdapter.loadMoreComplete();
                        }
                    } else {
                        // On page 1 the old results are cleared before the adapter is attached to
                        // the grid.
                        if (page == 1 && customAdapter.getData() != null) {
                            customAdapter.getData().clear();
                        }
                        rcyVedioListView.setLayoutManager(vediomanager);
                        rcyVedioListView.setAdapter(customAdapter);
                        // An empty reply leaves an empty grid on screen and totalPage unchanged.
                        if (vedioCaseModel.getList().size() > 0) {
                            if (page == 1 && customAdapter.getData() != null) {
                                customAdapter.getData().clear();
                            }
                            customAdapter.addData(vedioCaseModel.getList());
                            if (pageSize < vedioCaseModel.getTotalNumber()) {
                                // Example: a total of 65 at 30 per page gives 65 / 30 + 1 = 3
                                // pages; a total of 30 or fewer gives 1.
                                totalPage = (vedioCaseModel.getTotalNumber() / pageSize) + 1;
                            } else {
                                totalPage = 1;
                            }
                        }
                    }
                    // A full page means more may follow, so load-more is bound again, now
                    // requesting SEARCH_HIGHT_LIGHT pages; a short page ends refresh and load-more
                    // and shows the end footer.
                    if (vedioCaseModel.getList().size() >= pageSize) {
                        customAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                if (page < totalPage) {
                                    page++;
                                    mPresenter.getSearchInternetforKey(editSerch.getText().toString().trim(), page, pageSize, SEARCH_HIGHT_LIGHT, true);
                                } else {
                                    customAdapter.loadMoreEnd();
                                }
                            }
                        }, rcyVedioListView);
                    } else {
                        refresh.finishRefresh();
                        refresh.finishLoadmore();
                        customAdapter.loadMoreComplete();
                        customAdapter.loadMoreEnd();
                    }
                }

                break;
        }
    }

    @Override
    public void onError(String errcode, String errmsg) {
        // Every failure dismisses loading and shows the server's message.
        dismissLoading();
        showToast(errmsg);
        // Releases the adapter's load-more state after a failure. A failed later page steps page
        // back and marks the footer failed, so a tap on it retries the same page.
        if (customAdapter.isLoading() && page > 1) {
            page--;
            customAdapter.loadMoreFail();
        } else {
            customAdapter.loadMoreComplete();
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MsgEvent<String> msg) {
        switch (msg.getRequest()) {
            case 6:
                // 601: play count changed, 602: share count changed
                if (msg.getType() == 601) {
                    if (customAdapter != null && customAdapter.getData().size() > 0) {
                        for (int i = 0; i < customAdapter.getData().size(); i++) {
                            // Matches on caseid as text against the message data and skips counts
                            // holding ".", which Integer.parseInt would reject; only the first
                            // match is updated. Example: play_num "41" becomes "42".
                            if ((customAdapter.getData().get(i).getCaseid() + "").equals(msg.getData()) && !customAdapter.getData().get(i).getPlay_num().contains(".")) {
                                customAdapter.getData().get(i).setPlay_num((Integer.parseInt(customAdapter.getData().get(i).getPlay_num()) + 1) + "");
                                customAdapter.notifyItemChanged(i);
                                break;
                            }
                        }

                    }
                } else if (msg.getType() == 602 && customAdapter != null && customAdapter.getData().size() > 0) {
                    for (int i = 0; i < customAdapter.getData().size(); i++) {
                        // Same matching and one-step increment as for plays, applied to the share
                        // count.
                        if ((customAdapter.getData().get(i).getCaseid() + "").equals(msg.getData()) && !customAdapter.getData().get(i).getShare_num().contains(".")) {
                            customAdapter.getData().get(i).setShare_num((Integer.parseInt(customAdapter.getData().get(i).getShare_num()) + 1) + "");
                            break;
                        }
                    }

                }
                break;
        }
    }
}
