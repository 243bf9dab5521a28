/*
 * Draws a filled trapezoid badge whose right edge slants inward toward the bottom, with a short
 * text centred over its narrower bottom part. Fill colour, text and text colour are set from
 * outside. setColor requests a redraw, while the other two setters take effect at the next draw.
 * onMeasure keeps a 3:2 width-to-height shape after subtracting padding.
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TopLabView extends View {
    //class variate
    private Context mContext; //上下文
    private Integer paintColor = Color.GRAY; //颜色
    private Paint paint = new Paint();
    private float mNumSize = 11f; //数字字号
    private String numtext = "1";
    private Integer mNumberColor = Color.BLACK;
    public void setNumtext(String numtext) {
        this.numtext = numtext;
    }

    public void setmNumberColor(Integer mNumberColor){
        this.mNumberColor = mNumberColor;
    }
    public void setColor(Integer integer){
        this.paintColor = integer;
        invalidate();
    }
    /**
     * Spec size minus padding from onMeasure, adjusted there to the 3:2 ratio before being passed
     * to setMeasuredDimension.
     */
    private int with;
    private int height;
    public TopLabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext feeds dpToPx, which needs a non-null context.
        mContext = context;
    }
    public TopLabView(Context context) {
        this(context,null);
    }

    public TopLabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化背景
        canvas.drawColor(Color.TRANSPARENT);
        //倒梯形
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //左侧梯形
        Path path1 = new Path();
        // The path runs top-right, to 80% of the width at the bottom, then bottom-left and
        // top-left, so the top is full width and the bottom is 0.8 of it.
        path1.moveTo(getWidth(),0);
        path1.lineTo((float)(getWidth()*0.8),getHeight());
        path1.lineTo(0,getHeight());
        path1.lineTo(0,0);
        path1.close();
        canvas.drawPath(path1,paint);

        //画中间的文字
        paint.setColor(mNumberColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(mContext,0.5f));
        paint.setTextSize(dpToPx(mContext,mNumSize));
        Rect rect  = new Rect();
        paint.getTextBounds(numtext,0,numtext.length(),rect);
        int width = rect.width();
        // Here height is the text's bound height and shadows the field of the same name.
        int height = rect.height();
        // The baseline centres the text vertically, then lifts it 4 px.
        int starty = getHeight()/2+height/2-4;
        // The horizontal centre is 0.4 of the width, the middle of the 0.8-wide bottom edge; e.g.
        // width 60 and text width 10 give x 19.
        int stratx = (int)(getWidth()*0.8*0.5)-width/2;
        canvas.drawText(numtext,stratx,starty,paint);

    }
    /**
     * Keeps the width at 1.5 times the height. An exact width alone sets height to width/1.5, and
     * an exact height alone sets width to height*1.5. When both are exact, the larger side drives:
     * 90 by 40 becomes 90 by 60. With neither exact, the padded spec sizes are used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int withMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        with = MeasureSpec.getSize(widthMeasureSpec)-getPaddingLeft()-getPaddingRight();
        height = MeasureSpec.getSize(heightMeasureSpec)-getPaddingTop()-getPaddingBottom();
        if (withMode==MeasureSpec.EXACTLY&&heightMode!=MeasureSpec.EXACTLY){
            height = (int)(with/1.5);
        }else if(withMode!=MeasureSpec.EXACTLY&&heightMode==MeasureSpec.EXACTLY){
            with = (int)(height*1.5);
        }else if (withMode==MeasureSpec.EXACTLY&&heightMode==MeasureSpec.EXACTLY){
            if (with>=height){
                height = (int)(with/1.5);
            }else{
                with = (int) (height*1.5);
            }
        }
        setMeasuredDimension(with,height);
    }
    /**
     * Multiplies dp by the display density of the given context.
     */
    public float dpToPx(@NonNull Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
