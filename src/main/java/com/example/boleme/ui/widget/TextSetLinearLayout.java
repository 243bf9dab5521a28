/*
 * Builds a row widget with a label text, a content text and an optional right-side image, styled
 * from XML attributes. The three-argument constructor reads those attributes into fields. setView
 * then inflates the layout into this view, finds the three children and applies the fields once.
 * After that, the public setters and getters act directly on the found child views, so they work
 * only once construction has finished.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.boleme.R;

/**
 *    Desc:  左侧标题+右侧小图标+内容展示
 * 内容可设置是否可以选中
 */
public class TextSetLinearLayout extends LinearLayout {

    private ImageView ivRight;

    private TextView tvLabel;//内容标题

    private TextView tvContent;//内容

    private int mLabelColor, mContentColor;//文本颜色

    private String mLabel, mContent;

    private boolean mRightImgVisible = false;//右侧图片是否可见.默认隐藏

    private boolean mIsSelect = false;//是否可选中.默认不能
    private Drawable mIvSrc;

    private float mContentSize;

    public TextSetLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Only instances inflated from XML read attributes. When created from code, the fields
            // keep their defaults (colors 0, texts null, size 0f, image hidden, not selectable),
            // and setView applies those.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSetLinearLayout);

            // indices into R.styleable.TextSetLinearLayout
            mLabelColor = typedArray.getColor(7,
                    ContextCompat.getColor(context, R.color.c_666));

            mContentColor = typedArray.getColor(3,
                    ContextCompat.getColor(context, R.color.c_666));

            mLabel = typedArray.getString(6);

            mContent = typedArray.getString(2);

            mRightImgVisible = typedArray.getBoolean(1, false);

            mIsSelect = typedArray.getBoolean(5, false);

            mIvSrc = typedArray.getDrawable(0);

            // The size is fetched in pixels and later applied with COMPLEX_UNIT_PX, so it is not
            // scaled twice.
            mContentSize = typedArray.getDimensionPixelSize(4,
                    getResources().getDimensionPixelSize(R.dimen.text_size_26));

            // Every value is already copied into fields at this point, because a recycled
            // TypedArray must not be read again.
            typedArray.recycle();
        }
        setView();
    }

    public TextSetLinearLayout(Context context) {
        // The shorter constructors chain into the three-argument one with defStyleAttr 0, so
        // inflation and setView run exactly once per instance.
        this(context, null);
    }

    public TextSetLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setView() {
        // Passing this as the root attaches the inflated children here, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_set, this);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvLabel.setTextColor(mLabelColor);
        tvContent.setTextColor(mContentColor);
        tvLabel.setText(mLabel);
        tvContent.setText(mContent);
        ivRight.setImageDrawable(mIvSrc);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
        if (mRightImgVisible) {
            ivRight.setVisibility(VISIBLE);
        } else {
            ivRight.setVisibility(GONE);
        }
        tvContent.setTextIsSelectable(mIsSelect);
    }


    public void setLabel(CharSequence cs) {
        tvLabel.setText(cs);
    }

    public void setLabel(@StringRes int label) {
        tvLabel.setText(label);
    }

    public void setLabelColor(@ColorInt int color) {
        tvLabel.setTextColor(color);
    }

    public void setText(CharSequence cs) {
        tvContent.setText(cs);
    }

    public void setText(@StringRes int text) {
        tvContent.setText(text);
    }

    /**
     * Reads the live content view, so it reflects the latest setText call rather than the
     * attribute value still kept in mContent.
     */
    public String getText() {
        return tvContent.getText().toString();
    }

    public TextView getTextView() {
        return tvContent;
    }

    public void setContentColor(@ColorInt int color) {
        tvContent.setTextColor(color);
    }

    public void setRightImgResource(@DrawableRes int id) {
        ivRight.setImageResource(id);
    }
}
