/*
 * Draws a semicircular gauge of the male share. A top half ring is drawn in the first color, then
 * a second-color arc runs from its left end across malepercent percent of the half circle. Round
 * dots cap the ends, a two-line female/male legend follows, and a caption is centered beneath.
 * Colors and a radius come from the HarfpieChartStyle attributes in the constructor. Each setter
 * stores its value and calls invalidate, so the view redraws with it.
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.boleme.R;

import java.util.ArrayList;
import java.util.List;

public class SexProPieChart extends View {


    private Paint paint = new Paint();
    /**
     * Ring thickness in dp, converted to pixels at draw time. Half of it is also used as the
     * radius of the end dots.
     */
    private float mStokeWith = 16;

    private List<Integer> colors = new ArrayList<>();

    private int with;
    private int height;
    private int radius;
    /**
     * A percentage from 0 to 100 that onDraw divides by 100; for example, 40 sweeps 72 of the 180
     * degrees.
     */
    private double malepercent = 0;
    private Context context;
    private float labelTextsize = 10;
    private float descritonSize = 14;
    private String deccrition = "性别占比";
    private int textcolor = Color.BLACK;

    public void setStokeWith(float mStokeWith) {
        this.mStokeWith = mStokeWith;
        invalidate();
    }

    public void setDescritonSize(float descritonSize) {
        this.descritonSize = descritonSize;
        invalidate();
    }

    public void setDeccrition(String deccrition) {
        this.deccrition = deccrition;


        invalidate();
    }


    public void setMalepercent(double malepercent) {
        this.malepercent = malepercent;
        invalidate();
    }


    public SexProPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }


    public SexProPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HarfpieChartStyle);

        // Styleable indices 0 and 1 give the base ring color and the male arc color, falling back
        // to app color resources. Index 2 gives radius, which defaults to 20.
        int color1 = typedArray.getColor(0, ContextCompat.getColor(context, R.color.below30));
        int color2 = typedArray.getColor(1, ContextCompat.getColor(context, R.color.between_30_39));

        colors.add(color1);
        colors.add(color2);

        radius = (int) typedArray.getInteger(2, 20);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawColor(Color.WHITE);

        float CicleRadius = getWidth() / 2;
        if (radius > CicleRadius) {

            radius = (int) CicleRadius;
        }

        paint.setColor(colors.get(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(context, mStokeWith));
        float air = getWidth() / 6;
        float paix = getHeight() / 6;
        // The arc box is inset by one sixth of the width and of the height on each side. It is a
        // circle only when width equals height.
        RectF rectF = new RectF(air, paix, getWidth() - air, getHeight() - paix);

        // Android angles run clockwise from 3 o'clock. A start of 180 with a sweep of 180
        // therefore traces the top half, from the left end to the right end.
        canvas.drawArc(rectF, 180, 180, false, paint);

        paint.setColor(colors.get(1));

        // Drawn over the base ring from the same start point, so it covers the first malepercent
        // percent of it.
        canvas.drawArc(rectF, 180, (float) (180 * (malepercent / 100)), false, paint);
        canvas.save();
        canvas.restore();
        // The translate comes after the save/restore pair, so it stays in effect for the rest of
        // the draw. It moves the origin to the ring's left end, where the next dot caps the male
        // arc.
        canvas.translate(air, getHeight() / 2);

        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeWidth(dpToPx(context, dpToPx(context, mStokeWith / 2)));
        //leftbottom
        canvas.drawCircle(0, 0, dpToPx(context, mStokeWith / 2), paint);
        // Shifts the origin right by half the box width, to the ring's center.
        canvas.translate((getWidth() - 2 * air) / 2, 0);
        // End angle of the male arc in radians, measured the same way as the arc. At 50 percent it
        // is 1.5π, so cos 0 and sin -1 place the dot straight above the center at a distance of
        // half the box width.
        float end = (float) (Math.PI + Math.PI * (malepercent / 100));

        float endx = (getWidth() / 2 - air) * (float) Math.cos(end);
        float endy = (getWidth() / 2 - air) * (float) Math.sin(end);
        canvas.drawCircle(endx, endy, dpToPx(context, mStokeWith / 2), paint);
        paint.setColor(colors.get(0));
        // Caps the right end of the ring with the base color.
        canvas.drawCircle((getWidth() - 2 * air) / 2, 0, dpToPx(context, mStokeWith / 2), paint);


        // The female share is the remainder. For example, 40 gives labels of 60.0% and 40.0%,
        // since float to string conversion keeps one decimal for whole values.
        float fe = (float) (100 - malepercent);
        float ma = (float) malepercent;

        String felmale = "女性   " + fe + "%";
        String male = "男性   " + ma + "%";


        Rect rect = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(dpToPx(context, labelTextsize));
        textPaint.setAntiAlias(true);
        textPaint.setColor(colors.get(0));
        textPaint.getTextBounds(felmale, 0, felmale.length(), rect);
        // These locals shadow the fields and hold the female label's bounds. Both legend lines use
        // this width, so they start at the same x, centered on the female text.
        int width = rect.width();
        int height = rect.height();

        float point1x = -width / 2 - dpToPx(context, 10);
        // Legend rows sit 2.5 and 4.5 text heights below the ring's center line. Each has a 4 dp
        // dot placed 10 dp left of where its text starts.
        float point1y = (float) (height * 2.5);

        //draw circle point first

        paint.setColor(colors.get(0));
        paint.setStrokeWidth(dpToPx(context, 1));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point1x, point1y, dpToPx(context, 4), paint);


        float x1 = -width / 2;
        float y1 = (float) (height * 2.5);

        // The baseline sits half a text height below the row's y, minus 4 px, which roughly
        // centers the text on its dot.
        canvas.drawText(felmale, x1, (height / 2 + y1 - 4), textPaint);

        textPaint.setColor(colors.get(1));

        float x2 = -width / 2;
        float y2 = (float) (height * 4.5);

        canvas.drawText(male, x2, (height / 2 + y2 - 4), textPaint);

        //draw circle point

        float point1x1 = -width / 2 - dpToPx(context, 10);
        float point1y2 = (float) (height * 4.5);

        paint.setColor(colors.get(1));
        paint.setStrokeWidth(dpToPx(context, 1));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point1x1, point1y2, dpToPx(context, 4), paint);

        //draw deccticity :

        Rect rect2 = new Rect();
        textPaint.setTextSize(dpToPx(context, descritonSize));
        textPaint.setColor(textcolor);
        textPaint.getTextBounds(deccrition, 0, deccrition.length(), rect2);
        float with = rect2.width();
        float x3 = -with / 2;
        // The caption is centered by its own width and placed six label heights plus its own
        // height below the center line.
        float y3 = height * 6 + rect2.height();


        canvas.drawText(deccrition, x3, y3, textPaint);


        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int withMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Both sizes exclude padding. If neither mode is exact, they are used as given.
        with = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Width exact and height not: the height copies the width, giving a square.
        if (withMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            height = with;

        } else if (withMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Height exact and width not: the width copies the height, and both branches below
            // then set the height to that same value, so the view is square.
            with = height;
            if (with < height) {
                height = with;


            } else {
                height = with;
            }

        } else if (withMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Both exact: the height is capped at the width, so the view is never taller than it
            // is wide.
            if (height > with) {
                height = with;
            }
        }
        setMeasuredDimension(with, height);
    }


    public float dpToPx(@NonNull Context context, float dp) {

        // Multiplies dp by screen density, for example 16 dp at density 3 gives 48 px. context
        // must not be null.
        return context.getResources().getDisplayMetrics().density * dp;
    }
}
