/*
 * A ScrollView subclass that adds no behaviour of its own: each of its three constructors forwards
 * its arguments unchanged to the matching ScrollView constructor.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticlScrollView extends ScrollView {

    public VerticlScrollView(Context context) {
        super(context);
    }

    public VerticlScrollView(final Context context,
                             final AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticlScrollView(final Context context,
                             final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
    }

}
