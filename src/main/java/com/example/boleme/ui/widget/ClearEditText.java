/*
 * Adds a clear icon to an edit field. The icon shows only while the field has focus and is not
 * empty. Visibility is kept by swapping the right compound drawable, so onTouchEvent can tell the
 * icon is shown by checking whether that slot is non-null. The focus flag is updated in
 * onFocusChanged and read in onTextChanged, so edits made without focus leave the icon hidden.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and
 * holds text; tapping it empties the field. The right drawable from XML is used as the icon, or a
 * system clear icon when none is given.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Held here because the right drawable slot is emptied whenever the icon is hidden.
     */
    private Drawable mClearDrawable;
    /**
     * Tracks the last focus change, so text updates decide whether the icon may show.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so an icon set in XML is used if present.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // For example, a 40px text size gives a 48px square icon.
            int size = (int) (getTextSize() * 1.2f);
            // setCompoundDrawables uses the drawable's bounds as they are, so bounds must be set
            // for the icon to appear.
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // The icon starts hidden, whatever text or focus the field has.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is shown, so taps are checked only while it is
        // visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The zone covers the icon and its drawable padding. For example, with width 300,
            // right padding 10 and a total right padding of 40, x must lie between 260 and 290.
            int iconStart = getWidth() - getTotalPaddingRight();
            int iconEnd = getWidth() - getPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= iconEnd) {
                // Clearing the text fires onTextChanged, which hides the icon while the field has
                // focus. The touch is then still passed on to the base class.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        mHasFocus = hasFocus;
        // On losing focus the icon is hidden; on gaining focus it shows only if the field already
        // holds text.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept, and only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon is left as it is, so programmatic text changes never show it.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
