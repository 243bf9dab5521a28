/*
 * Draws a half-ring gauge showing how much of a monthly target is complete, and reports taps on
 * the "月完成" line. setDashBoardValue parses the target and percent strings into maxNum and a goal
 * value, then animates currentNum up to that goal through an ObjectAnimator. Each animation frame
 * calls setCurrentNum, which invalidates the view. onDraw moves the origin to the ring centre,
 * then draws the grey base arc, the ticks, the green progress arc with its end dot, and the centre
 * texts. drawTarget also stores the view-space bounds of the completion line, and onTouchEvent
 * reads those bounds, so taps only register after at least one draw.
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
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DashBoardMonthView extends View {

    /**
     * Set only in onMeasure when the width mode is EXACTLY, so they stay 0 until such a pass
     * happens.
     */
    private int mWith;
    private int mHeight;
    /**
     * Recomputed on every draw as one third of the measured width, for example 1080 px gives 360
     * px.
     */
    private int mRadius;

    /**
     * Shared by drawRound and drawScale, so the alpha that drawScale leaves on it carries into the
     * next frame's base arc.
     */
    private Paint paint;//画圆环和刻度
    private Paint paint_2; //画扇形
    private Paint paint_3; //画圆点
    private TextPaint textpaint_4; //画中心文字
    private Paint paint_5; //画矩形

    /**
     * Angles are in degrees, clockwise from 3 o'clock. The defaults 170 and 200 run from just
     * below the left horizontal, over the top, to 10° on the right.
     */
    private int startAngle;//开始的角度
    private int sweepAngle;//绘制的角度

    /**
     * Comes from XML with a default of 0; setDashBoardValue replaces it with the parsed target.
     */
    private float maxNum;//最大刻度值
    private float currentNum = 0;//当前刻度值
    private int sweepInWidth;//内弧线宽度
    private int sweepOutWidth;//外弧线宽度

    private String mTarget = "0";//月目标
    private String mPercent = ""; //月完成率
    private int[] indicatorColor;//指示器渐变圆点色值
    private Context context;
    private String monthComplete = "0";
    private RectF rectF;
    private onTouchMonthlisener monthlisener;
    /**
     * View-space rectangle of the completion text, written in drawTarget and tested in
     * onTouchEvent.
     */
    private double boudsleft;
    private double boudsright;
    private double boudstop;
    private double boudsbottom;
    public void setMonthlisener(onTouchMonthlisener monthlisener){
        this.monthlisener = monthlisener;
    }
    /**
     * istouch means some event landed inside the bounds; isUp means the finger lifted inside them.
     * Both are cleared on every ACTION_UP.
     */
    boolean istouch = false;
    boolean isUp = false;
    public float getCurrentNum() {
        return currentNum;
    }

    /**
     * ObjectAnimator calls this by reflection for the "currentNum" property, so each frame updates
     * the value and triggers a redraw.
     */
    public void setCurrentNum(float currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }
    public DashBoardMonthView(Context context) {
        this(context, null);
    }

    public DashBoardMonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashBoardMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //定义指示点的几个色值
        int Startcolor = ContextCompat.getColor(context,R.color.c_1dbf1d);
        int endColor = ContextCompat.getColor(context,R.color.c_1dbf1d);
        int color2 = ContextCompat.getColor(context,R.color.c_b67b6);
        int color3 = ContextCompat.getColor(context,R.color.c_adfacd);
        int color4 = ContextCompat.getColor(context,R.color.c_e6fce6);
        indicatorColor = new int[]{Startcolor, endColor, color2,color3,color4};

        // 0xffffff has zero alpha, so the view is transparent until onDraw sets a white
        // background.
        setBackgroundColor(0xffffff);
        initAttr(attrs);
        initPaint();
    }

    private void initAttr(AttributeSet attrs) {
        // Indices 0–2 follow the attribute order of the RoundIndicatorView styleable: max value,
        // start angle, sweep angle.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView);
        maxNum = array.getInt(0, 0);
        startAngle = array.getInt(1, 170); //开始角度 170
        sweepAngle = array.getInt(2, 200);// 指定角度 200
        // Both arc widths are fixed at 3dp and are not read from attributes.
        sweepInWidth = Utils.dp2px(context, 3);  //内弧宽度 3
        sweepOutWidth = Utils.dp2px(context, 3);  //外弧宽度 3

        array.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);//设置是否使用抖动效果
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context,R.color.c_999));

        paint_2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint_3 = new Paint(Paint.ANTI_ALIAS_FLAG);

        textpaint_4 = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        paint_5 = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);

        // Height is half the width, for example 1080 → 540. Other modes keep the previous
        // mWith/mHeight, which start at 0.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {//确定的值
            mWith = wsize;
            mHeight = (int) (mWith * 0.5);
        }
        setMeasuredDimension(mWith, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        super.onDraw(canvas);

        mRadius = (getMeasuredWidth() / 3);
        canvas.save();
        // The origin moves to the horizontal centre at 4/5 of the height, for example (540, 432),
        // so the 360 px arc's top sits at y = 72. Every draw method works relative to this point.
        canvas.translate(mWith / 2, mHeight * 4 / 5);
        //画弧
        drawRound(canvas);
        drawArcPoint(canvas);
        //画刻度
        drawScale(canvas);
        //画指示器
        drawIndicator(canvas);
        //画文字
        drawCenterText(canvas);
    }



    private void drawArcPoint(Canvas canvas) {

    }

    private void drawCenterText(Canvas canvas) {
        drawTarget(canvas);
    }
    //画中心月目标数值
    private void drawTarget(Canvas canvas) {
        canvas.save();

        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_333));
        textpaint_4.setTextSize(Utils.dp2px(context, 28));
        textpaint_4.setTypeface(Typeface.DEFAULT_BOLD);
        Rect rect = new Rect();
        String target = mTarget+"万";
        textpaint_4.getTextBounds(target, 0, target.length(), rect);
        int targetwidth = rect.width();
        int targetheight = rect.height();
        // Centres the target number horizontally with its baseline above centre by a quarter
        // radius plus half the text height, for example -90 - h/2 for r = 360.
        int x1 = -targetwidth / 2;
        int y1 = -mRadius / 4 - targetheight / 2;
        canvas.drawText(target, x1, y1, textpaint_4);
        //画中心目标文字标签

        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_999));
        textpaint_4.setTextSize(Utils.dp2px(context, 12));
        Rect rect2 = new Rect();
        String targetText = "月目标";
        textpaint_4.getTextBounds(targetText, 0, targetText.length(), rect2);
        int width1 = rect2.width();
        int height1 = rect2.height();
        int x2 = -width1 / 2;
        int y2 = -mRadius / 4 + height1 / 2;
        canvas.drawText(targetText, x2, y2, textpaint_4);
        //画月完成字符
        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_666));
        textpaint_4.setTextSize(Utils.dp2px(context, 12));
        textpaint_4.setTypeface(Typeface.DEFAULT_BOLD);

        Rect rect3 = new Rect();
        String buttonText = "月完成:"+monthComplete+"万";
        textpaint_4.getTextBounds(buttonText , 0, buttonText.length(), rect3);
        int btnwidth = rect3.width();
        int btnheight = rect3.height();

        String desccible = "月完成:";
        String value = monthComplete+"万";
        Rect temple = new Rect();
        textpaint_4.getTextBounds(desccible,0,desccible.length(),temple);
        int drawlenth = temple.width();
        int x3 = -btnwidth / 2;
        // Places the completion line below the "月目标" label with a 10dp gap.
        int y3 = -mRadius / 4 + height1 / 2 +height1 / 2+ btnheight/2+Utils.dp2px(context,10);
        // Pads the completion text by 4dp on each side. rectF.bottom later positions the percent
        // line.
        rectF = new RectF();
        rectF.left = -btnwidth / 2-Utils.dp2px(context,4);
        rectF.right = btnwidth / 2+Utils.dp2px(context,4);
        rectF.top = (float) (y3 - btnheight*1.33);
        rectF.bottom = (float) (y3+btnheight*.5);
        paint_5.setColor(ContextCompat.getColor(context,R.color.c_4ec3f9));
        paint_5.setStyle(Paint.Style.FILL);

        canvas.drawText(desccible, x3, y3, textpaint_4);

        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_red));
        // The red value follows the description's width plus a 4dp gap.
        canvas.drawText(value, x3+drawlenth+Utils.dp2px(context,4), y3, textpaint_4);

        // Converts the text bounds back to view coordinates by re-adding the mWith/2 and
        // mHeight*4/5 translation from onDraw; getWidth()/2 matches mWith/2 only while the sizes
        // agree.
        boudsleft = getWidth()/2 - Math.abs(rect3.width()/2);
        boudsright = getWidth()/2 + Math.abs(rect3.width()/2);
        boudstop = mHeight * 4 / 5 + y3 - Math.abs(rect3.height());
        boudsbottom = Math.abs(rect3.height())+ y3+ mHeight * 4 / 5 + Math.abs(rect3.height()/2);

        String complete = "月完成率:";
        String percent = mPercent;
        Rect rect4 = new Rect();
        Rect rect5 = new Rect();
        textpaint_4.setTextSize(Utils.dp2px(context,12));
        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_666));
        // The combined string is measured so the whole line is centred, and rect5 is measured
        // separately to find where the red percent begins.
        textpaint_4.getTextBounds(complete+percent, 0, complete.length()+percent.length(), rect4);

        textpaint_4.getTextBounds(complete, 0, complete.length(), rect5);

        int comlenght = rect5.width();
        int completewidth = rect4.width();
        int completeheight = rect4.height();
        int x4 = -completewidth / 2;
        int y4 = (int) (rectF.bottom+Utils.dp2px(context,10)) + completeheight / 2;
        int endx = x4+comlenght;
        textpaint_4.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(complete, x4, y4, textpaint_4);
        textpaint_4.setColor(ContextCompat.getColor(context,R.color.c_ee4844));
        canvas.drawText(percent, endx+Utils.dp2px(context,4),y4,textpaint_4);

        // Resets the typeface so the bold setting does not persist on the shared text paint.
        textpaint_4.setTypeface(Typeface.DEFAULT);

        canvas.restore();
    }

    /**
     * 画底层圆环
     */
    private void drawRound(Canvas canvas) {
        canvas.save();
        paint.setStrokeWidth(sweepInWidth);
        RectF rectf = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        // Draws the full-length grey arc that the green progress arc later covers.
        canvas.drawArc(rectf, startAngle, sweepAngle, false, paint);
        canvas.restore();
    }

    /**
     * 画刻度
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        // Integer step between ticks, for example 200/40 = 5°, giving 41 positions from 0° to
        // 200°. A sweep that is not a multiple of 40 is truncated.
        int angle = sweepAngle / 40;
        // Ticks are drawn pointing up (270°), so rotating by startAngle-270 (for example -100)
        // aligns the first tick with the arc start.
        canvas.rotate(startAngle - 270); //旋转画布
        for (int i = 0; i <= 40; i++) {
            // Every tenth step draws a major tick, at 0°, 50°, 100°, 150° and 200° for the
            // defaults, running from just outside the ring to inside it.
            if (i % 10 == 0) {//整点刻度
                paint.setStrokeWidth(Utils.dp2px(context, 2));
                paint.setAlpha(112);
                //画刻度
                canvas.drawLine(0, -mRadius - sweepInWidth / 2, 0, -mRadius + sweepInWidth + Utils.dp2px(context, 2), paint);
            }
            // These steps only change width and alpha without drawing; the next major tick sets
            // its own values.
            if (i == 3||i == 9||i == 15||i == 21||i == 27){
                paint.setStrokeWidth(Utils.dp2px(context, 2));
                paint.setAlpha(80);
            }
            // Rotations accumulate, so each pass advances one step from the previous one.
            canvas.rotate(angle);
        }
        canvas.restore();
    }

    /**
     * 画外圆及指示圆点
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        paint_2.setStyle(Paint.Style.STROKE);
        //计算当前刻度对应的角度
        int sweep;
        // Example: maxNum 100, currentNum 40 gives 40/100*200 = 80°. With both values at 0, 0/0 is
        // NaN, and casting NaN to int yields 0. Values above maxNum clamp to the full sweep.
        if (currentNum <= maxNum)
            sweep = (int) ((currentNum / maxNum) * sweepAngle);
        else sweep = sweepAngle;

        paint_2.setColor(ContextCompat.getColor(context,R.color.c_1dbf1d));
        paint_2.setStrokeWidth(sweepOutWidth);
        // A 0dp offset keeps the progress arc on the same radius as the base arc.
        int w = Utils.dp2px(context, 0);
        RectF rectf = new RectF(-mRadius - w, -mRadius - w, mRadius + w, mRadius + w);
        //画外弧
        canvas.drawArc(rectf, startAngle, sweep, false, paint_2);

        // Endpoint of the progress arc on the circle. With y pointing down, sin > 0 places the
        // point below the centre; at sweep 0 it sits at 170°.
        float x = (float) ((mRadius + Utils.dp2px(context, 0)) * Math.cos(Math.toRadians(startAngle + sweep)));
        float y = (float) ((mRadius + Utils.dp2px(context, 0)) * Math.sin(Math.toRadians(startAngle + sweep)));

        //画圆点
        paint_3.setStyle(Paint.Style.FILL);
        paint_3.setColor(ContextCompat.getColor(context,R.color.c_1dbf1d));
        paint_3.setMaskFilter(new BlurMaskFilter(Utils.dp2px(context, 3), BlurMaskFilter.Blur.SOLID));
        // The gradient is centred on the endpoint with a 6dp radius and mirrored beyond it.
        Shader shader1 = new RadialGradient(x, y, Utils.dp2px(context, 6), indicatorColor, null, Shader.TileMode.MIRROR);
        paint_3.setShader(shader1);

        Bitmap _Ball = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point);

        // The offset is 0, so the bitmap is centred on the same point as the glow circle.
        float x1 = (float) (mRadius * Math.cos(Math.toRadians(startAngle + sweep)));
        float y1 = (float) (mRadius * Math.sin(Math.toRadians(startAngle + sweep)));
        canvas.drawCircle(x,y, Utils.dp2px(context,5),paint_3);
        canvas.drawBitmap(_Ball, x1 - _Ball.getWidth() / 2, y1 - _Ball.getHeight() / 2, paint_3);
        canvas.restore();
    }


    /**
     * Draws 8sp text centred horizontally, 15dp inside the top of the ring, then puts the paint
     * back to STROKE for later arc drawing.
     */
    private void drawText(Canvas canvas, String drawText, Paint paint) { //画数字
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.sp2px(context, 8));
        float width = paint.measureText(drawText);
        canvas.drawText(drawText, -width / 2, -mRadius + Utils.dp2px(context, 15), paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    //设置数据
    public void setDashBoardValue(String month_targt, String complete, String percent) {
        monthComplete  = complete;
        mTarget = month_targt;
        if (month_targt.contains("-") || complete.contains("-")){
            month_targt = "0";
            complete = "0";
        }
        if (month_targt.contains(",")) {
            month_targt = month_targt.replace(",","");
        }
        if (complete.contains(",")){
            complete.replace(",","");
        }
        maxNum = Float.parseFloat(month_targt);
        mPercent = percent;
        // A single-value ObjectAnimator starts from the current getter value, so resetting to 0
        // makes each update animate up from zero.
        currentNum = 0;

        String pv = percent.replace("%", "");
        if (pv.contains("-")){
            pv = "0.0";
        }
        // Locale.US keeps the decimal point as "." so the formatted text parses back with
        // Float.parseFloat.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String format = df.format(Float.parseFloat(pv) / 100.0);
        float v = maxNum * Float.parseFloat(format);
        if (v > maxNum) {
            v = maxNum;
        }
        setCurrentNumAnim(v);
    }

    //设置当前数值的动画
    public void setCurrentNumAnim(float num) {
        // The property name must match getCurrentNum/setCurrentNum. The animation lasts 1500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "currentNum", num);
        anim.setDuration(1500);
        anim.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double touchx = event.getX();
        double touchy = event.getY();
        if (touchx > boudsleft && touchx < boudsright && touchy > boudstop && touchy < boudsbottom){
            istouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
               break;
            }

            case MotionEvent.ACTION_UP:{
                double upx = event.getX();
                double upy = event.getY();
                if (upx > boudsleft && upx < boudsright && upy > boudstop && upy < boudsbottom){
                    isUp = true;
                }
                if (istouch&&isUp){
                    if (monthlisener!=null)
                        monthlisener.onTouchLisneler();
                }
                istouch = false;
                isUp = false;
                break;
            }
        }
        return true;
    }

    /**
     * Callback for a tap on the monthly completion line.
     */
    public interface onTouchMonthlisener{
        void onTouchLisneler();
    }
}
