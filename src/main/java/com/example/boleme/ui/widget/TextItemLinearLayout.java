/*
 * A compound form row that inflates a label, a required-field star, a content text and a divider
 * into itself, styled from XML attributes. The three-argument constructor reads colours, texts and
 * two flags, then setView applies them. The setters afterwards change single child views directly.
 * setCannotEdit greys all three texts and turns off clicking on the row.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.boleme.R;

public class TextItemLinearLayout extends LinearLayout {

    /**
     * Colours are read from XML. When no attrs are given, they stay 0 because no defaults are
     * read.
     */
    private int mLabelColor, mStarColor, mContentColor, mContentHintColor;
    private String mLabel, mContentHint, mContent;
    private TextView tvLabel, tvStar, tvContent;
    /**
     * Both flags default to true, whether the attribute is missing or no attrs are given at all.
     */
    private boolean mCanEdit = true;
    private boolean mLineVisible = true;


    public TextItemLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            // Attributes are fetched by raw position in the styleable array, so indices 0 to 8
            // depend on the attribute order declared for this styleable. Colours fall back to
            // resource colours, strings to null and flags to true.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemLinearLayout);
            mLabelColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.c_333));
            mStarColor = typedArray.getColor(8, ContextCompat.getColor(context, R.color.c_red));
            mContentColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.c_333));
            mContentHintColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.c_bbb));

            mLabel = typedArray.getString(6);
            mContentHint = typedArray.getString(5);
            mContent = typedArray.getString(2);
            mCanEdit = typedArray.getBoolean(1, true);
            mLineVisible = typedArray.getBoolean(0, true);
            // Recycling returns the TypedArray for reuse, so it must come after the last read.
            typedArray.recycle();
        }
        setView();
    }

    public TextItemLinearLayout(Context context) {
        this(context, null);
    }

    public TextItemLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setView() {
        // Inflating with this row as root attaches the layout's children directly to the row,
        // which is why findViewById on the row finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_item, this);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvStar = (TextView) findViewById(R.id.tv_star);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvLabel.setTextColor(mLabelColor);
        View line = findViewById(R.id.v_line);

        tvStar.setTextColor(mStarColor);
        tvContent.setHintTextColor(mContentHintColor);
        tvContent.setTextColor(mContentColor);

        tvLabel.setText(mLabel);
        tvContent.setText(mContent);
        tvContent.setHint(mContentHint);

        // Gravity and orientation are applied to the row itself after inflation.
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // This runs after the XML colours are set, so the grey applied by setCannotEdit replaces
        // them.
        if (!mCanEdit) {
            setCannotEdit();
        }

        // The divider is VISIBLE by default, and GONE, taking no space, when the flag is false.
        if (mLineVisible) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }


    public void setLabel(CharSequence text) {
        tvLabel.setText(text);
    }

    public void setLabel(@StringRes int resId) {
        tvLabel.setText(resId);
    }

    public void setLabelColor(@ColorInt int color) {
        tvLabel.setTextColor(color);
    }

    public void setText(CharSequence text) {
        tvContent.setText(text);
    }

    public void setText(@StringRes int resId) {
        tvContent.setText(resId);
    }

    /**
     * Returns the content text as a plain String, dropping any spans.
     */
    public String getText() {
        return tvContent.getText().toString();
    }

    /**
     * Exposes the content view so callers can set listeners or styles that the setters here do not
     * cover.
     */
    public TextView getTextView() {
        return tvContent;
    }

    public void setContentColor(@ColorInt int color) {
        tvContent.setTextColor(color);
    }

    public void setStarColor(@ColorInt int color) {
        tvStar.setTextColor(color);
    }


    /**
     * Greys out the texts and makes the item non-clickable
     */
    public void setCannotEdit() {
        // These colours replace the earlier ones, but later calls to setLabelColor,
        // setContentColor or setStarColor override the grey again.
        tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.c_line));
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.c_line));
        tvStar.setTextColor(ContextCompat.getColor(getContext(), R.color.c_line));
        setClickable(false);
    }

    /**
     * Shows or hides the asterisk
     *
     * @param visibility true = visible  false = gone
     */
    public void setStarVisibility(boolean visibility) {
        if (visibility) {
            tvStar.setVisibility(VISIBLE);
        } else {
            // GONE collapses the star's space rather than leaving a gap.
            tvStar.setVisibility(GONE);
        }
    }
}
