/*
 * Draws a single horizontal progress bar: a bgColor rectangle covering percentValue of the view
 * width. BussniesyName is drawn in white near the bar's left end, and num in white just inside its
 * right end. The setters only store values, so a change shows on the next onDraw. onMeasure takes
 * the screen width whatever the parent's width spec is.
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.boleme.R;

public class ProGrossBarChart extends View {
    private int num = 1;
    private String BussniesyName = "示例楼盘";
    /**
     * This is a fraction of the width, not a percentage: 0.65 fills 65 percent of the view.
     */
    private float percentValue = 0.65f;
    private float textSize = 14;
    private TextPaint textpaint = new TextPaint();
    private Paint paint = new Paint();


    private Context mContext;

    private Integer bgColor;
    private int withpx;//屏幕宽度
    private int height;

    public ProGrossBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        bgColor = ContextCompat.getColor(context, R.color.below30);
    }

    public void setBussniesyName(String bussniesyName) {
        BussniesyName = bussniesyName;
    }


    public void setPercentValue(float percentValue) {
        this.percentValue = percentValue;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public ProGrossBarChart(Context context) {

        this(context, null);
    }

    public ProGrossBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);


        paint.setColor(bgColor);

        // For example, a width of 1080 px with 0.65 gives a bar 702 px wide, starting at the left
        // edge.
        float progressValue = getWidth() * (percentValue);
        RectF rectF = new RectF(0, 0, progressValue, getHeight());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectF, paint);


        // Moves the origin to the vertical middle of the view; the text baselines below are
        // measured from it.
        canvas.translate(0, getHeight() / 2);

        textpaint.setColor(Color.WHITE);
        textpaint.setAntiAlias(true);
        textpaint.setTextSize(dpToPx(mContext, textSize));
        Rect rect = new Rect();
        textpaint.getTextBounds(BussniesyName, 0, BussniesyName.length(), rect);
        int width = rect.width();
        int height = rect.height();


        float Startx = dpToPx(mContext, 10);
        // The local height is the name's text bounds height, not the view height. height / 2 - 4
        // therefore puts the baseline about half a text height below the middle, which roughly
        // centers the text vertically.
        float Starty = height / 2 - 4;

        canvas.drawText(BussniesyName, Startx, Starty, textpaint);

        Rect rect1 = new Rect();

        String endstr = num + "";
        textpaint.getTextBounds(endstr, 0, endstr.length(), rect1);
        int Numwidth = rect1.width();


        // Right-aligns the number so it ends 10 dp before the bar's end, using the number's own
        // measured width.
        float Startx2 = progressValue - Numwidth - dpToPx(mContext, 10);
        float StartY2 = height / 2 - 4;

        canvas.drawText("" + num, Startx2, StartY2, textpaint);

    }


    public float dpToPx(Context context, float dp) {

        // Returns -1 for a null context. Otherwise it scales dp by screen density, for example 10
        // dp at density 3 gives 30 px.
        return context == null ? -1 : context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height follows the spec size, while the width is always the display width from
        // DisplayMetrics.
        height = MeasureSpec.getSize(heightMeasureSpec);
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        withpx = dm2.widthPixels;
        setMeasuredDimension(withpx, height);

    }


}
