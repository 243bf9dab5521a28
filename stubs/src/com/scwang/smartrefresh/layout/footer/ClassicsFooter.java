// Stand-in for SmartRefreshLayout 1.0.x (not served): the classic text footer, "正在加载..." while
// loading and "全部加载完成" once no more pages are left.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xff666666);
        // Text changes only through setLoadmoreFinished; the library's footer also updates it on
        // pull, release and load.
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }

    public boolean setLoadmoreFinished(boolean finished) {
        setText(finished ? "全部加载完成" : "正在加载...");
        return true;
    }
}
