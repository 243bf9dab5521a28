/*
 * Draws a two-part ring chart inside a square whose side is the view height. A thin arc shows the
 * first share, starting at the top and running clockwise. A thick arc in the second colour shows
 * the rest, with a filled circle at each end. The centre holds the two rounded percentages with a
 * divider between them, a description sits below the ring, and two colour-keyed labels sit to its
 * right. setFelmalePercent drives both the arc sweep and the percentages shown. onMeasure keeps
 * the width at 1.35 times the height to leave room for the labels.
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
import android.view.View;

import com.example.boleme.R;

import java.util.ArrayList;
import java.util.List;

public class StatusPieChart extends View {
    //class 变量
    private Context mcontext;
    /**
     * Legend texts; onDraw reads entries 0 and 1, so the list must hold at least two.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Index 0 colours the first share and its text, index 1 the second share and its text, index 2
     * the centre divider; filled in initBasedata.
     */
    private List<Integer> colors = new ArrayList<>();
    private String desction = "婚姻状况";
    private float descTextSize = 12f;
    /**
     * The first share rounded to a whole percent, then its complement; e.g. 34.8 gives 35 and 65.
     * These are what the centre text shows.
     */
    private List<Integer> percentvalues = new ArrayList<>();
    /**
     * Percentage of the full circle, 0 to 100, swept by the thin first arc.
     */
    private double felmalePercent = 34.8;
    private Paint paint = new Paint();
    private float femaleStokeWith = 6f;
    /**
     * Thick arc width in dp; half of it is also the radius of the end circles and part of the gap
     * above the description.
     */
    private float maleStokewith = 16f;
    private float centerTextSize = 16f;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 starts both arcs at 12 o'clock.
     */
    private float StartAngle = 270f;
    //宽高比
    private double withHeightProportion = 1.35;

    /**
     * Copies the entries into this view's own list, so later changes to the caller's list do not
     * reach the chart.
     */
    public void setLabels(List<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
    }

    public void setDesction(String desction) {
        this.desction = desction;
    }

    /**
     * Adding 0.5 before the int cast truncates rounds half up, e.g. 34.5 gives 35, then the
     * complement is stored as the second value.
     */
    public void setFelmalePercent(double felmalePercent) {
        this.felmalePercent = felmalePercent;
        int feamaleV = (int) (Double.valueOf(this.felmalePercent)+0.5);
        percentvalues.clear();
        percentvalues.add(feamaleV);
        percentvalues.add(100-feamaleV);
    }

    /**
     * The other two constructors chain into this one, so initBasedata runs once per instance and
     * mcontext is set before any dpToPx call.
     */
    public StatusPieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext=context;
        initBasedata(context);
    }

    public StatusPieChart(Context context) {
        this(context,null);
    }

    public StatusPieChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Seeds two default labels, three colours from resources and the percentages for the default
     * 34.8 share.
     */
    private void initBasedata(Context context){
        labels.add("未婚");
        labels.add("已婚");
        colors.add(ContextCompat.getColor(context,R.color.below30));
        colors.add(ContextCompat.getColor(context,R.color.between_30_39));
        colors.add(ContextCompat.getColor(context,R.color.c_line));
        int feamaleV = (int) (this.felmalePercent+0.5);
        percentvalues.add(feamaleV);
        percentvalues.add(100-feamaleV);
        paint.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // Inset on each side of the height-sized square; the ring radius is getHeight()/2 - b,
        // e.g. height 200 gives b 40 and radius 60.
        int b =getHeight()/5;
        //画底
        paint.setColor(colors.get(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(mcontext,femaleStokeWith));
        RectF rectF = new RectF(b,b,getHeight()-b,getHeight()-b);
        // Sweep is 360*p/100 degrees, e.g. 34.8 gives about 125.3 degrees from the top.
        canvas.drawArc(rectF,StartAngle,(float) (360.0*felmalePercent/100),false,paint);
        canvas.save();
        canvas.restore();
        //画圆圈
        canvas.translate(getHeight()/2,getHeight()/2);
        paint.setColor(colors.get(1));
        paint.setStrokeWidth(dpToPx(mcontext,maleStokewith)/2f);
        paint.setStyle(Paint.Style.FILL);
        // End angle of the thin arc in radians; subtracting 90 degrees matches the 270-degree
        // start, e.g. 34.8 gives 35.28 degrees, in the lower right quadrant because canvas y grows
        // downward.
        float StartPoint = (float) (((360.0*felmalePercent/100-90)*Math.PI)/180);
        float StartX = (float) (getHeight()/2-b)*((float) Math.cos(StartPoint));
        float StartY = (float) (getHeight()/2-b)*((float) Math.sin(StartPoint));
        // A filled circle whose diameter equals the thick stroke rounds the start of the thick
        // arc.
        canvas.drawCircle(StartX,StartY,dpToPx(mcontext,maleStokewith)/2f,paint);
        canvas.save();
        canvas.restore();
        //画主体
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(mcontext,maleStokewith));
        // Returns to view coordinates because rectF is expressed there.
        canvas.translate(-getHeight()/2,-getHeight()/2);
        // The thick arc starts where the thin one ended and sweeps the remainder back to the top.
        canvas.drawArc(rectF,StartAngle+(float) (360.0*felmalePercent/100.0),
                (float) (360f-360*felmalePercent/100.0),false,paint);
        canvas.save();
        canvas.restore();

        //画底圆圈

        canvas.translate(getHeight()/2,getHeight()/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(mcontext,maleStokewith)/2f);
        // At -90 degrees this is (0, -radius), the top of the ring, which rounds the thick arc's
        // end.
        float Endx = (float) ((getHeight()/2-b)*Math.cos(-Math.PI/2));
        float Endy = (float) ((getHeight()/2-b)*Math.sin(-Math.PI/2));
        canvas.drawCircle(Endx,Endy,dpToPx(mcontext,maleStokewith)/2f,paint);
        canvas.save();
        canvas.restore();
        //画文字
        String centerTextTop = String.valueOf(percentvalues.get(0))+"%";
        String centerTextBottom = String.valueOf(percentvalues.get(1))+"%";
        Rect rect = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(dpToPx(mcontext,centerTextSize));
        textPaint.setAntiAlias(true);
        textPaint.setColor(colors.get(0));
        textPaint.getTextBounds(centerTextTop,0,centerTextTop.length(),rect);
        textPaint.setStrokeWidth(1);
        int topwidth = rect.width();
        int topheight = rect.height();
        Rect rect1 = new Rect();
        textPaint.getTextBounds(centerTextBottom,0,centerTextBottom.length(),rect1);
        int belowwidth = rect1.width();
        int belowheight = rect1.height();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colors.get(0));
        paint.setStrokeWidth(dpToPx(mcontext,1));
        int interval =0;
        float Originalx = -topwidth/2;
        float OrignalY =-topheight/2-interval;
        canvas.drawText(centerTextTop,Originalx,OrignalY,textPaint);
        canvas.save();
        canvas.restore();
        float belowX = -belowwidth/2;
        // A baseline 1.5 text heights below centre leaves about half a line of gap under the
        // divider.
        float belowY = (float) (belowheight*1.5+interval);
        textPaint.setColor(colors.get(1));
        canvas.drawText(centerTextBottom,belowX,belowY,textPaint);
        canvas.save();
        canvas.restore();
        //画中间的小线段
        paint.setColor(colors.get(2));
        paint.setStrokeWidth(dpToPx(mcontext,1));
        // 线段取上下两行文字中较宽的宽度
        if(belowwidth<=topwidth){
            belowwidth = topwidth;
        }
        float x = -belowwidth/2;
        // The divider runs from x to -x, centred on the origin at y 0.
        canvas.drawLine(x,0,-x,0,paint);
        canvas.save();
        canvas.restore();

        //画描述文字

        float End = getHeight()/2-b+dpToPx(mcontext,maleStokewith)/2f+dpToPx(mcontext,maleStokewith)/2f;
        Rect rect2 = new Rect();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dpToPx(mcontext,descTextSize));
        textPaint.getTextBounds(desction,0,desction.length(),rect2);
        int descWith = rect2.width();
        int descHeight = rect2.height();
        float descX = -descWith/2;
        // Baseline sits half the text height below End, centred horizontally on the ring.
        float descY = End+descHeight/2;
        canvas.drawText(desction,descX,descY,textPaint);
        //画旁边的标签
        canvas.translate(getHeight()/2,0);
        //画第一个标签
        paint.setColor(colors.get(0));
        // The origin is now at x = getHeight(), the right edge of the ring's square, still at
        // mid-height; the swatches and labels sit to the right of it.
        paint.setStyle(Paint.Style.FILL);
        // First swatch spans 2 to 13 dp across and 18 to 12 dp above the mid-line.
        RectF recttoplabel1 = new RectF(dpToPx(mcontext,2),-dpToPx(mcontext,18),
                dpToPx(mcontext,13),-dpToPx(mcontext,12));
        canvas.drawRect(recttoplabel1,paint);
        canvas.save();
        canvas.restore();
        //画第二个标签
        paint.setColor(colors.get(1));
        paint.setStyle(Paint.Style.FILL);
        // Second swatch mirrors the first below the mid-line, between 12 and 18 dp.
        RectF recttoplabel2 = new RectF(dpToPx(mcontext,2),dpToPx(mcontext,18),
                dpToPx(mcontext,13),dpToPx(mcontext,12));
        canvas.drawRect(recttoplabel2,paint);
        canvas.save();
        canvas.restore();
        //画文本
        textPaint.setColor(colors.get(0));
        textPaint.setTextSize(dpToPx(mcontext,descTextSize));
        Rect rect3 = new Rect();
        textPaint.getTextBounds(labels.get(0),0,labels.get(0).length(),rect3);
        int heightLabels = rect3.height();
        // Text starts 5 dp right of the swatches' 13 dp edge.
        float labels1x =  dpToPx(mcontext,13)+dpToPx(mcontext,5);
        // (-18+12)/2 - 12 dp is -15 dp, the first swatch's vertical centre; adding half the text
        // height and subtracting 4 px sets the baseline so the text lines up with it.
        float labels1y =((-dpToPx(mcontext,18))+dpToPx(mcontext,12))/2f-dpToPx(mcontext,12)+
                heightLabels/2-4;
        canvas.drawText(labels.get(0),labels1x,labels1y,textPaint);
        float labels2x = dpToPx(mcontext,13)+dpToPx(mcontext,5);
        // 15 dp is the second swatch's centre; the half-height and 4 px offsets mirror those of
        // the first label.
        float labels2y = (dpToPx(mcontext,18)-dpToPx(mcontext,12))/2f+
                dpToPx(mcontext,12)-heightLabels/2+4;
        textPaint.setColor(colors.get(1));
        canvas.drawText(labels.get(1),labels2x,labels2y,textPaint);
    }

    /**
     * Forces a 1.35 width-to-height ratio. An exact height sets the width (200 gives 270), even
     * when the width is also exact. An exact width alone sets the height (270 gives 200).
     * Otherwise both spec sizes are kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int with = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int withMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if(withMode==MeasureSpec.EXACTLY&&
                heightMode ==MeasureSpec.EXACTLY){
            with = (int)(height*withHeightProportion);
        }
        if (withMode==MeasureSpec.EXACTLY&&heightMode!=MeasureSpec.EXACTLY){
            height = (int)(with/withHeightProportion);
        }
        if (heightMode == MeasureSpec.EXACTLY && withMode!=MeasureSpec.EXACTLY){
            with = (int) (height*withHeightProportion);
        }
        setMeasuredDimension(with,height);
    }
    /**
     * Returns -1 when there is no context; otherwise scales by display density, e.g. 16 dp at
     * density 2 is 32 px.
     */
    public float dpToPx(Context context, float dp) {
        if(context == null) {
            return -1;
        }else{
            return dp * context.getResources().getDisplayMetrics().density;
        }
    }
}
