/*
 * Shows three message groups (system messages, work notices and daily reports), each with an
 * unread count, its latest content and its latest time, and opens the list for a group when its
 * row is tapped. Each time the screen resumes, getData builds a Retrofit service, sends the
 * request with the header from HomeMapParameter, and passes the result to an ApiSubscriber whose
 * onNext fills the three rows. onViewClicked then routes each row tap to MessageActivity with a
 * title and a numeric type.
 */
package com.example.boleme.ui.activity.user;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.user.MessageNumberModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.AppManager;
import com.example.utils.TimeUtils;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.Map;

public class MyMessageActivity extends BaseActivity {


    /**
     * Every field below is filled by MyMessageActivity_ViewBinding from activity_mymessage; each
     * group has an icon, title, time, content, unread badge and a clickable row.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_messge)
    ImageView imgMessge;
    @BindView(R.id.tv_messagetitle)
    TextView tvMessagetitle;
    @BindView(R.id.tv_messagetime)
    TextView tvMessagetime;
    @BindView(R.id.tv_messcontent)
    TextView tvMesscontent;
    @BindView(R.id.tv_messagenumber)
    TextView tvMessagenumber;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.img_work)
    ImageView imgWork;
    @BindView(R.id.tv_worktitle)
    TextView tvWorktitle;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    @BindView(R.id.tv_workcontent)
    TextView tvWorkcontent;
    @BindView(R.id.tv_worknumber)
    TextView tvWorknumber;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.img_daily)
    ImageView imgDaily;
    @BindView(R.id.tv_dailytitle)
    TextView tvDailytitle;
    @BindView(R.id.tv_dailytime)
    TextView tvDailytime;
    @BindView(R.id.tv_dailycontent)
    TextView tvDailycontent;
    @BindView(R.id.tv_dailynumber)
    TextView tvDailynumber;
    @BindView(R.id.rl_daily)
    RelativeLayout rlDaily;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymessage;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen makes its one request directly in getData.
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("我的消息");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init makes the counts reload every time the screen comes
        // back to the foreground, for example after returning from MessageActivity.
        getData();
    }

    private void getData() {
        // A new RetrofitUtils with a fixed base address is built on every call, so nothing is
        // cached between resumes.
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.example/app/");
        // The request is composed with bindToLife() and then DefaultTransformer.transform() before
        // subscribing. onError only logs the code and message, so after a failure the rows keep
        // whatever they showed before.
        retrofitUtils.createService(HomeApiService.class).getAllMessageNumberData(HomeMapParameter.getHeader()).compose(bindToLife()).compose(DefaultTransformer.transform()).subscribeWith(new ApiSubscriber<MessageNumberModel>() {
            @Override
            protected void onError(String errorCode, String errorMsg) {
                Logger.e(errorCode + ":" + errorMsg);
            }

            @Override
            public void onNext(MessageNumberModel messageNumberModel) {

                // A count above zero shows the badge with that number, e.g. getSystem() == 3 shows
                // "3". Zero or less hides the badge entirely.
                if (messageNumberModel.getSystem() > 0) {
                    tvMessagenumber.setVisibility(View.VISIBLE);
                    tvMessagenumber.setText("" + messageNumberModel.getSystem());
                } else {
                    tvMessagenumber.setVisibility(View.GONE);
                }
                // An empty content string is replaced by the placeholder text for "no unread
                // messages", so the row is never left blank.
                if (!messageNumberModel.getSystemContent().isEmpty()) {
                    tvMesscontent.setText(messageNumberModel.getSystemContent());
                } else {
                    tvMesscontent.setText("暂无未读消息");
                }

                // The time string must hold a whole number, because it goes through Long.parseLong
                // before TimeUtils formats it as date and time. An empty string hides the time
                // view instead.
                if (!messageNumberModel.getSystemTime().isEmpty()) {
                    tvMessagetime.setVisibility(View.VISIBLE);
                    tvMessagetime.setText(TimeUtils.getTime(Long.parseLong(messageNumberModel.getSystemTime()), TimeUtils.DATE_FORMAT_DATE_TIME));
                } else {
                    tvMessagetime.setVisibility(View.GONE);
                }


                // The same three rules (badge, content, time) are applied to the CRM fields, which
                // feed the work notice row.
                if (messageNumberModel.getCrm() > 0) {
                    tvWorknumber.setVisibility(View.VISIBLE);
                    tvWorknumber.setText("" + messageNumberModel.getCrm());
                } else {
                    tvWorknumber.setVisibility(View.GONE);
                }
                if (!messageNumberModel.getCrmContent().isEmpty()) {
                    tvWorkcontent.setText(messageNumberModel.getCrmContent());
                } else {
                    tvWorkcontent.setText("暂无未读消息");
                }

                if (!messageNumberModel.getCrmTime().isEmpty()) {
                    tvWorktime.setVisibility(View.VISIBLE);
                    tvWorktime.setText(TimeUtils.getTime(Long.parseLong(messageNumberModel.getCrmTime()), TimeUtils.DATE_FORMAT_DATE_TIME));
                } else {
                    tvWorktime.setVisibility(View.GONE);
                }


                // The journal fields feed the daily report row under the same rules.
                if (messageNumberModel.getJournal() > 0) {
                    tvDailynumber.setVisibility(View.VISIBLE);
                    tvDailynumber.setText("" + messageNumberModel.getJournal());
                } else {
                    tvDailynumber.setVisibility(View.GONE);
                }
                if (!messageNumberModel.getJournalContent().isEmpty()) {
                    tvDailycontent.setText(messageNumberModel.getJournalContent());
                } else {
                    tvDailycontent.setText("暂无未读消息");
                }

                if (!messageNumberModel.getJournalTime().isEmpty()) {
                    tvDailytime.setVisibility(View.VISIBLE);
                    tvDailytime.setText(TimeUtils.getTime(Long.parseLong(messageNumberModel.getJournalTime()), TimeUtils.DATE_FORMAT_DATE_TIME));
                } else {
                    tvDailytime.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The type passed to MessageActivity depends on the row: system messages send 2, work notices
     * send 1 and daily reports send 0. Each case also passes the title that the opened screen
     * receives.
     */
    @OnClick({R.id.btn_back, R.id.rl_work, R.id.rl_daily, R.id.rl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_message:
                // The extras go into an ArrayMap of Serializable values, which AppManager.jump
                // receives along with the target class.
                Map<String, Serializable> map2 = new ArrayMap<>();
                map2.put("title", "系统消息");
                map2.put("type", 2);
                AppManager.jump(MessageActivity.class, map2);
                break;
            case R.id.rl_work:
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("title", "工作通知");
                map.put("type", 1);
                AppManager.jump(MessageActivity.class, map);
                break;
            case R.id.rl_daily:
                Map<String, Serializable> map1 = new ArrayMap<>();
                map1.put("title", "工作日报");
                map1.put("type", 0);
                AppManager.jump(MessageActivity.class, map1);
                break;
        }
    }
}
