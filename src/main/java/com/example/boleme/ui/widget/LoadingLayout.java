/*
 * Toggles a FrameLayout between its own content children and two overlays it creates on the first
 * setStatus call: a centred spinner and a white panel holding an image, a text and a retry button.
 * The overlays are added after the XML children, so they draw on top of them. setStatus records
 * the state, shows or hides the spinner, fills or hides the panel, and then shows or hides every
 * other child. setEmptyText and setEmptyImage store values for the empty state and refresh the
 * panel only when it is showing.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

/**
 * Status overlay around a page's content. Its children from XML are the content; the other states
 * are built in code and laid over them:
 * 0 content, 1 empty, 2 error, 3 no network, 4 loading.
 * The error and no-network states carry a retry button that calls the OnReloadListener.
 */
public class LoadingLayout extends FrameLayout {

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int NO_NETWORK = 3;
    private static final int LOADING = 4;

    /**
     * mStatus only leaves 0 through setStatus, which builds the overlays first. So the EMPTY
     * checks in setEmptyText and setEmptyImage never reach null panel views.
     */
    private int mStatus = SUCCESS;
    private OnReloadListener mOnReloadListener;

    private View mLoadingView;
    private LinearLayout mStatusView;
    private ImageView mStatusImage;
    private TextView mStatusText;
    private TextView mReloadButton;

    /**
     * Defaults for the empty state until setEmptyText or setEmptyImage change them; image 0 means
     * the empty panel shows no image.
     */
    private String mEmptyText = "暂无数据";
    private int mEmptyImage = 0;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        mOnReloadListener = onReloadListener;
    }

    /**
     * Returns the raw value last passed to setStatus, even one outside 0 to 4.
     */
    public int getStatus() {
        return mStatus;
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        if (mStatus == EMPTY) {
            mStatusText.setText(text);
        }
    }

    public void setEmptyImage(int resId) {
        mEmptyImage = resId;
        if (mStatus == EMPTY) {
            showImage(resId);
        }
    }

    /**
     * 0 content, 1 empty, 2 error, 3 no network, 4 loading; any other value shows the content.
     */
    public void setStatus(int status) {
        mStatus = status;
        ensureViews();
        mLoadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        // The error and no-network states share one image and both offer retry; the empty state
        // never shows the retry button.
        switch (status) {
            case EMPTY:
                showStatus(mEmptyImage, mEmptyText, false);
                break;
            case ERROR:
                showStatus(R.mipmap.ic_define_no_network, "加载失败，请稍后重试", true);
                break;
            case NO_NETWORK:
                showStatus(R.mipmap.ic_define_no_network, "网络似乎断开了", true);
                break;
            default:
                mStatusView.setVisibility(GONE);
                break;
        }
        // Content children show only when no overlay state is active, so the spinner stands alone
        // while loading. For example, status 4 hides the content, and status 7 shows it just as 0
        // does.
        boolean showContent = status != EMPTY && status != ERROR && status != NO_NETWORK && status != LOADING;
        // Walks every child, including ones added in code after the overlays, and leaves only the
        // two overlay views alone.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLoadingView && child != mStatusView) {
                child.setVisibility(showContent ? VISIBLE : GONE);
            }
        }
    }

    private void showStatus(int imageRes, String text, boolean reload) {
        mStatusView.setVisibility(VISIBLE);
        showImage(imageRes);
        mStatusText.setText(text);
        mReloadButton.setVisibility(reload ? VISIBLE : GONE);
    }

    /**
     * Image 0 hides the image view rather than clearing it, so the panel's text moves up instead
     * of leaving a gap.
     */
    private void showImage(int resId) {
        if (resId == 0) {
            mStatusImage.setVisibility(GONE);
        } else {
            mStatusImage.setVisibility(VISIBLE);
            mStatusImage.setImageResource(resId);
        }
    }

    private void ensureViews() {
        // The spinner check guards all the overlay fields, because they are always created
        // together.
        if (mLoadingView != null) {
            return;
        }
        Context context = getContext();
        ProgressBar progressBar = new ProgressBar(context);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mLoadingView = progressBar;
        addView(mLoadingView, loadingParams);

        mStatusView = new LinearLayout(context);
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel stop there and do not reach views behind the layout.
        mStatusView.setClickable(true);

        mStatusImage = new ImageView(context);
        mStatusView.addView(mStatusImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mStatusText = new TextView(context);
        mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatusText.setTextColor(ContextCompat.getColor(context, R.color.c_999));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Utils.dp2px(context, 12);
        mStatusView.addView(mStatusText, textParams);

        mReloadButton = new TextView(context);
        mReloadButton.setText("点击重试");
        mReloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mReloadButton.setTextColor(ContextCompat.getColor(context, R.color.c_666));
        mReloadButton.setBackgroundResource(R.drawable.shape_btn_gray_frame);
        int padH = Utils.dp2px(context, 20);
        int padV = Utils.dp2px(context, 6);
        mReloadButton.setPadding(padH, padV, padH, padV);
        mReloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the overlays exist still
                // receives retries.
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = Utils.dp2px(context, 16);
        mStatusView.addView(mReloadButton, buttonParams);

        // Added last and filling the layout, so the panel is drawn above every other child.
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
