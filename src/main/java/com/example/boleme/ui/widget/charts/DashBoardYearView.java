/*
 * Draws a semicircular year-progress gauge: a grey arc with major ticks, a progress arc of the
 * same radius ending in a dot, and three centred text lines for the yearly target, the amount
 * completed and the completion rate. setDashBoardValue stores the display strings, turns the
 * target into maxNum and the percent into a value, then animates currentNum toward that value.
 * Each animation frame goes through setCurrentNum, which invalidates, so onDraw redraws the
 * progress arc at its new length. onDraw moves the origin to the horizontal centre, four fifths of
 * the way down, and every draw helper works in that frame with a radius of one third of the width.
 */
package com.example.boleme.ui.widget.charts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DashBoardYearView extends View {
    private RectF rectF;
    /**
     * Set only in onMeasure when the width spec is EXACTLY; otherwise they keep their previous
     * values, 0 at first.
     */
    private int mWith;
    private int mHeight;
    /**
     * Recomputed on every onDraw as one third of the measured width, so a 600px-wide view gets a
     * radius of 200.
     */
    private int mRadius;
    private Paint paint, indicatorPaint, ballPaint;
    private TextPaint textPaint;
    private Paint extraPaint;
    // 开始角度
    private int startAngle;
    // 扫描角度
    private int sweepAngle;
    // 圆弧画笔宽度
    private int sweepInWidth;
    // 指示器画笔宽度
    private int sweepOutWidth;
    //当前数据
    private float currentNum = 0;
    //最大数
    private float maxNum = 1;
    /**
     * Colour stops for the radial gradient on the end dot; the first two entries use the same
     * colour resource.
     */
    private int indicatorColor[];

    //累计完成
    private String cumulativeComplete = "0万";
    //累计完成百分比
    private String cumulativeCompletepercent = "0%";
    /**
     * Raw target text as passed to setDashBoardValue, drawn with a "万" suffix before any sign or
     * comma cleanup.
     */
    private String mTarget;

    /**
     * ObjectAnimator finds this getter and setCurrentNum by the property name "currentNum", so
     * renaming either breaks setCurrentNumAnim; the getter supplies the animation's start value.
     */
    public float getCurrentNum() {
        return currentNum;
    }

    /**
     * Called on every animation frame; invalidate schedules the redraw that moves the progress
     * arc.
     */
    public void setCurrentNum(float currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    private Context context;

    public DashBoardYearView(Context context) {
        this(context, null);

    }

    public DashBoardYearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DashBoardYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        int Startcolor = ContextCompat.getColor(context, R.color.c_1dbf1d);
        int endColor = ContextCompat.getColor(context, R.color.c_1dbf1d);
        int color2 = ContextCompat.getColor(context, R.color.c_b67b6);
        int color3 = ContextCompat.getColor(context, R.color.c_adfacd);
        int color4 = ContextCompat.getColor(context, R.color.c_e6fce6);

        indicatorColor = new int[]{Startcolor, endColor, color2, color3, color4};
        // 0xFFFFFF has alpha 0, so this background is fully transparent; onDraw later sets a white
        // background.
        setBackgroundColor(0xFFFFFF);
        initAttr(attrs);
        initPaint();
    }

    private void initAttr(AttributeSet attrs) {
        // Reads the RoundIndicatorView styleable. The defaults, 170 and 200, run clockwise from
        // 170° to 370°: over the top, ending 10° below horizontal on each side.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView);
        // 属性索引 1：开始角度，2：扫描角度
        startAngle = array.getInt(1, 170);
        sweepAngle = array.getInt(2, 200);
        // Both stroke widths are fixed at 3dp and are not read from attributes.
        sweepInWidth = Utils.dp2px(context, 3);
        sweepOutWidth = Utils.dp2px(context, 3);
        array.recycle();
    }

    private void initPaint() {
        // This paint is shared by drawRound and drawScale, and each of them changes its stroke
        // width and alpha before drawing.
        paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.c_999));
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an exact width is used, and the height is always half of it, whatever
        // heightMeasureSpec asks for. For example, 600px wide gives 300px high.
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        if (wmode == MeasureSpec.EXACTLY) {
            mWith = wsize;
            mHeight = (int) (mWith * 0.5);


        }
        setMeasuredDimension(mWith, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        super.onDraw(canvas);
        mRadius = getMeasuredWidth() / 3;
        canvas.save();
        // For a 600×300 view the origin lands at (300, 240) with radius 200. The arc top sits at
        // y=40 and the arc ends about 35px below the origin, so it stays inside the view.
        canvas.translate(mWith / 2, mHeight * 4 / 5);
        // Drawing order matters: the arcs and ticks come first, so the text and the end dot are
        // painted on top of them.
        drawRound(canvas);
        drawScale(canvas);
        drawIndicator(canvas);
        drawCenterText(canvas);
        drawProgressArcBall(canvas);

    }

    private void drawProgressArcBall(Canvas canvas) {

    }

    private void drawCenterText(Canvas canvas) {
        drawTarget(canvas);
    }

    //计算值对应角度
    private float getTargetAngle(float pCreditScore) {
        float mTargetAngle;
        if (pCreditScore > 700) {
            mTargetAngle = 180 + (pCreditScore - 700) * 0.18f;
        } else if (pCreditScore > 550) {
            mTargetAngle = 45 + (pCreditScore - 550) * 0.9f;
        }
        else {
            mTargetAngle = (pCreditScore - 350) * 0.225f;
        }

        return mTargetAngle;
    }

    private void drawTarget(Canvas canvas) {
        // Saved and restored around the text so that this method leaves the translated canvas
        // state as it found it.
        canvas.save();
        //画年目标值
        textPaint.setColor(ContextCompat.getColor(context, R.color.c_333));
        textPaint.setTextSize(Utils.dp2px(context, 28));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Rect rect = new Rect();
        String year_target = mTarget + "万";
        textPaint.getTextBounds(year_target, 0, year_target.length(), rect);
        int targetwidth = rect.width();
        int targetheight = rect.height();
        // x centres the text on the origin. y is the baseline, placed radius/4 above the origin
        // and then half the text height higher; radius 200 and height 60 give y1 = -50 - 30 = -80.
        int x1 = -targetwidth / 2;
        int y1 = -(mRadius / 4) - (targetheight / 2);
        canvas.drawText(year_target, x1, y1, textPaint);

        //画年目标
        textPaint.setColor(ContextCompat.getColor(context, R.color.c_999));
        textPaint.setTextSize(Utils.dp2px(context, 12));
        Rect rect2 = new Rect();
        String targetText = "年目标";
        textPaint.getTextBounds(targetText, 0, targetText.length(), rect2);
        int witdh1 = rect2.width();
        int height1 = rect2.height();
        int x2 = -witdh1 / 2;
        // The label's baseline sits half its own height below the radius/4 line, directly under
        // the target number.
        int y2 = -(mRadius / 4) + (height1 / 2);
        canvas.drawText(targetText, x2, y2, textPaint);


        //今年累计已完成
        textPaint.setColor(ContextCompat.getColor(context, R.color.c_666));
        textPaint.setTextSize(Utils.dp2px(context, 12));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Rect rectcomplete = new Rect();
        Rect rect4 = new Rect();

        String compeletext = "今年累计已完成：";
        String complete = cumulativeComplete + "万";
        // The bounds of the whole line give the width used to centre it. The bounds of the prefix
        // alone give the x where the highlighted value starts, 4dp further right.
        textPaint.getTextBounds(compeletext + complete, 0, compeletext.length() + complete.length(), rectcomplete);
        textPaint.getTextBounds(compeletext, 0, compeletext.length(), rect4);

        int completewidth = rectcomplete.width();
        int completeHeight1 = rectcomplete.height();
        int x3 = -completewidth / 2;
        // This third line is stacked below the label by the label height, half its own height and
        // a 10dp gap. height1 carries over from the label measurement, which used the same 12dp
        // size.
        int y3 = -(mRadius / 4) + (height1 / 2) + (height1 / 2 + completeHeight1 / 2) + Utils.dp2px(context, 10);
        int completeend = x3 + rect4.width();
        canvas.drawText(compeletext, x3, y3, textPaint);


        // Only the colour changes here, so the value is drawn in the same bold 12dp style as its
        // prefix.
        textPaint.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_ee4844));
        canvas.drawText(complete, completeend + Utils.dp2px(BoLeMeApp.AppContext, 4), y3, textPaint);

        //年达成率百分比
        String completePercenttext = "年达成率：";
        String completePercent = cumulativeCompletepercent;


        Rect rectPercent = new Rect();
        Rect rect5 = new Rect();

        textPaint.setTextSize(Utils.dp2px(context, 12));
        textPaint.setColor(ContextCompat.getColor(context, R.color.c_666));

        textPaint.getTextBounds(completePercenttext + completePercent, 0, completePercenttext.length() + completePercent.length(), rectPercent);
        textPaint.getTextBounds(completePercenttext, 0, completePercenttext.length(), rect5);
        int completewidth1 = rectPercent.width();
        int completeheight1 = rectPercent.height();
        int x4 = -completewidth1 / 2;
        // Extends the y3 stack by half the previous line height, half this line's height and a
        // 14dp gap instead of 10dp.
        int y4 = -(mRadius / 4) + (height1 / 2) + (height1 / 2 + completeHeight1 / 2) + (completeHeight1 / 2 + completeheight1 / 2) + Utils.dp2px(context, 14);
        int completeValueendx = x4 + rect5.width();
        canvas.drawText(completePercenttext, x4, y4, textPaint);

        textPaint.setColor(ContextCompat.getColor(context, R.color.c_ee4844));
        canvas.drawText(completePercent, completeValueendx + Utils.dp2px(context, 4), y4, textPaint);
        // Puts the shared textPaint back to the default typeface after the bold text.
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.restore();

    }

    /**
     * 画圆弧（灰色）
     *
     * @param canvas
     */
    private void drawRound(Canvas canvas) {
        canvas.save();
        paint.setStrokeWidth(sweepInWidth);
        // The bounds are centred on the translated origin, so the arc is the circle of radius
        // mRadius between startAngle and startAngle + sweepAngle.
        RectF rectf = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        canvas.drawArc(rectf, startAngle, sweepAngle, false, paint);
        canvas.restore();
    }

    /**
     * 画刻度
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        // Integer division: 200/40 gives 5°, so 41 positions cover exactly 200°. A sweep that is
        // not a multiple of 40 is truncated; 210 also gives 5° steps.
        int degree = sweepAngle / 40;
        // Ticks are drawn pointing straight up, which is 270° in canvas angles. Rotating by
        // startAngle - 270 (for example -100) lines the first tick up with startAngle.
        canvas.rotate(startAngle - 270);
        for (int i = 0; i <= 40; i++) {
            // Major ticks at i = 0, 10, 20, 30, 40; with the defaults they fall at 170°, 220°,
            // 270°, 320° and 370°. Each runs from the outer stroke edge to 2dp inside the inner
            // edge.
            if (i % 10 == 0) {
                paint.setStrokeWidth(Utils.dp2px(context, 2));
                paint.setAlpha(112);
                canvas.drawLine(0, -mRadius - sweepInWidth / 2, 0, (-mRadius) + sweepInWidth + Utils.dp2px(context, 2), paint);
            }
            if (i == 3 || i == 9 || i == 15 || i == 21 || i == 27) {
                paint.setStrokeWidth(Utils.dp2px(context, 2));
                paint.setAlpha(80);
            }

            canvas.rotate(degree);
        }
        canvas.restore();
    }

    /**
     * 画内部指示器
     *
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        int sweep = 0;
        // The arc length is proportional to currentNum/maxNum and clamped to the full sweep.
        // maxNum 100 and currentNum 50 give 100° of the 200° sweep.
        if (currentNum <= maxNum) {
            sweep = (int) (currentNum / maxNum * sweepAngle);
        } else {
            sweep = sweepAngle;
        }

        indicatorPaint.setStrokeWidth(sweepOutWidth);
        SweepGradient sweepGradient = new SweepGradient(0, 0, indicatorColor, null);
        // An offset of 0dp puts the progress arc exactly over the grey arc.
        int w = Utils.dp2px(context, 0);

        RectF rectf = new RectF(-mRadius - w, -mRadius - w, mRadius + w, mRadius + w);
        indicatorPaint.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_1dbf1d));
        canvas.drawArc(rectf, startAngle, sweep, false, indicatorPaint);


        // The end of the progress arc on the circle, at angle startAngle + sweep. A sweep of 100
        // gives 270°, which is the point (0, -radius) at the top.
        float x = (float) ((mRadius + Utils.dp2px(context, 0)) * Math.cos(Math.toRadians(startAngle + sweep)));
        float y = (float) ((mRadius + Utils.dp2px(context, 0)) * Math.sin(Math.toRadians(startAngle + sweep)));

        ballPaint.setStyle(Paint.Style.FILL);
        ballPaint.setColor(ContextCompat.getColor(context, R.color.c_1dbf1d));
        ballPaint.setMaskFilter(new BlurMaskFilter(Utils.dp2px(context, 3), BlurMaskFilter.Blur.SOLID));
        // The gradient is centred on the dot with a 6dp radius, so the indicatorColor stops run
        // from the dot's centre to its edge.
        RadialGradient radialGradient = new RadialGradient(x, y, Utils.dp2px(context, 6), indicatorColor, null, Shader.TileMode.REPEAT);
        ballPaint.setShader(radialGradient);

        canvas.drawCircle(x, y, Utils.dp2px(context, 6), ballPaint);
        // The icon is decoded on every draw and centred on the same point as the blurred circle,
        // over it.
        Bitmap ball = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_point);
        canvas.drawBitmap(ball, x - ball.getWidth() / 2, y - ball.getHeight() / 2, ballPaint);
        canvas.restore();
    }


    /**
     * 负数处理
     *
     * @param targt
     * @param complete
     * @param percent
     */
    public void setDashBoardValue(String targt, String complete, String percent) {

        // The display strings are stored before the sign check and comma handling, so the text
        // shows the raw values. All three arguments must be non-null.
        mTarget = targt;
        cumulativeComplete = complete;

        // A minus sign in either value makes the target "0", so maxNum becomes 0 and the indicator
        // is computed against a zero maximum.
        if (targt.contains("-") || complete.contains("-")) {
            targt = "0";
            complete = "0";
        }

        // Thousands separators must be removed before parseFloat: "1,200" becomes 1200. Any other
        // non-numeric text throws NumberFormatException.
        if (targt.contains(",")) {
            targt = targt.replace(",", "");
        }

        if (complete.contains(",")) {
            complete.replace(",", "");
        }


        maxNum = Float.parseFloat(targt);
        cumulativeCompletepercent = percent;

        // Reset before animating, because the single-value animator reads its start value from
        // getCurrentNum; each call therefore sweeps up from 0.
        currentNum = 0;
        String pv = percent.replace("%", "");
        if (pv.contains("-")) {
            pv = "0.0";
        }
        // US symbols force "." as the decimal separator, so parseFloat can read the formatted
        // string back in any device locale. "37.5%" gives 0.375, which formats to "0.38".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String format = df.format((Float.parseFloat(pv) / 100.0));

        // For example, target 1200 and 0.38 give 456. Rates above 100% are clamped to maxNum so
        // the dot stops at the end of the arc.
        float v = maxNum * Float.parseFloat(format);
        if (v > maxNum) v = maxNum;

        setCurrentNumAnim(v);

    }

    /**
     * 当前数据设置动画效果
     *
     * @param num
     */
    public void setCurrentNumAnim(float num) {
        // Animates from the current getter value to num over 1.5s, calling setCurrentNum on each
        // frame.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "currentNum", num);
        anim.setDuration(1500);
        anim.start();
    }


}
