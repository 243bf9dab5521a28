/*
 * Draws a circular progress indicator: a grey ring with a fixed 25 dp radius, a white round-capped
 * arc for the completed part, and the percentage centred as text. setmProgress stores the value
 * and invalidates the view. onDraw then renders the ring, arc and label in that order, so the arc
 * and text sit on top of the ring. onMeasure fixes the view size and computes the arc bounds that
 * drawArc needs.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.utils.Utils;

public class ProgressView extends View {
    /**
     * The radius is a fixed pixel value taken from the application context and does not follow the
     * measured size.
     */
    private int radius = Utils.dp2px(BoLeMeApp.AppContext,25);
    private int mProgress = 0;

    /**
     * Progress is mapped onto the full circle relative to this maximum.
     */
    private int maxProgess = 100;

    private Paint radiaPaint;
    private Paint circlePaint;
    private TextPaint mTextPaint;

    private int mWith,mHeight;
    //bounds of the progress arc
    private RectF oval;

    /**
     * Returns the int progress widened to a float.
     */
    public float getmProgress() {
        return mProgress;
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProgressView(Context context) {
        this(context, null);
    }
    public ProgressView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    private void init(){
        mTextPaint = new TextPaint();
        radiaPaint = new Paint();
        circlePaint = new Paint();
        mTextPaint.setAntiAlias(true);
        radiaPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);

        // Both paints use a 5 dp stroke centred on the same radius, so the arc lies exactly over
        // the grey ring.
        radiaPaint.setStrokeWidth(Utils.dp2px(BoLeMeApp.AppContext,5));
        circlePaint.setStrokeWidth(Utils.dp2px(BoLeMeApp.AppContext,5));
        mTextPaint.setTextSize(Utils.dp2px(BoLeMeApp.AppContext,14));
        mTextPaint.setColor(ContextCompat.getColor(BoLeMeApp.AppContext,R.color.white));
        circlePaint.setColor(ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_line));
        radiaPaint.setColor(ContextCompat.getColor(BoLeMeApp.AppContext,R.color.white));

        // Only the arc paint gets round caps, which give the arc rounded ends.
        radiaPaint.setStrokeCap(Paint.Cap.ROUND);

        radiaPaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw the circle
        drawCircle(canvas);

        //draw the arc
        drawArc(canvas);

        //draw the center text
        drawCenterText(canvas);

    }

    private void drawCircle(Canvas canvas){
        canvas.drawCircle(mWith/2,mHeight/2,radius,circlePaint);
    }

    /**
     * The arc starts at 270 degrees, the top of the circle, and sweeps clockwise. For example, a
     * progress of 25 gives 360 * 25 / 100 = 90 degrees, a quarter ring ending at the right side.
     * The float multiplication keeps fractional sweeps.
     */
    private void drawArc(Canvas canvas){
        //The angle that the arc occupies on the circle
        canvas.drawArc(oval,270 , 360f* mProgress /maxProgess,false,radiaPaint);
    }

    private void drawCenterText(Canvas canvas){
        String valueText =  mProgress+"%";
        Rect  rect = new Rect();
        // getTextBounds measures the drawn glyphs of a label such as "42%", so the text can be
        // centred by its actual size.
        mTextPaint.getTextBounds(valueText,0,valueText.length(),rect);

        int x = -rect.width()/2 + mWith/2 ;

        // drawText takes a baseline, so adding half the text height to the centre places the
        // glyphs roughly centred vertically.
        int y = rect.height()/2 + mHeight /2;

        canvas.drawText(valueText,x,y,mTextPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wsize = MeasureSpec.getSize(widthMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        //an exact width makes the view square
        if(wMode == MeasureSpec.EXACTLY) {
            mWith = wsize;
            mHeight = mWith;
        }

        // For any width mode other than EXACTLY, the stored size is left unchanged, and it is 0
        // before the first exact measure.
        setMeasuredDimension(mWith,mHeight);
        //arc bounds centered in the view
        oval = new RectF(mWith/2-radius, mHeight/2-radius,mWith/2+radius, mHeight/2+radius);
    }


}
