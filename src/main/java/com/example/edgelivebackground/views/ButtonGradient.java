/*
 * Draws a rounded, pill-shaped outline on top of the ordinary button content. The constructor
 * prepares a stroke paint that starts out solid red. onSizeChanged fits the outline rectangle to
 * the new size, onDraw strokes it after the button's own drawing, and setArrayColor replaces the
 * red with a sweep gradient.
 */
package com.example.edgelivebackground.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonGradient extends AppCompatButton {

    public SweepGradient sweepGradient;
    public Paint paint = new Paint();
    public float strokeWidth;
    public RectF roundRect = new RectF();

    public ButtonGradient (Context context) {
        this (context, null);
    }

    public ButtonGradient (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public ButtonGradient (Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        // Stroke width is 3 dp converted to pixels: at density 2.0 this is 6 px, so the inset in
        // onSizeChanged is 3 px.
        strokeWidth = 3 * context.getResources ().getDisplayMetrics ().density;
        paint.setColor (Color.RED);
        paint.setStrokeWidth (strokeWidth);
        paint.setStyle (Paint.Style.STROKE);

        paint.setAntiAlias (true);
        paint.setDither (true);
        paint.setStrokeCap (Paint.Cap.ROUND);
        paint.setStrokeJoin (Paint.Join.ROUND);
    }

    @Override
    public void onDraw (Canvas canvas) {
        super.onDraw (canvas);
        // A corner radius of half the height makes both ends semicircular, and drawing after super
        // puts the outline over the button content.
        canvas.drawRoundRect (roundRect, getHeight () / 2f, getHeight () / 2f, paint);
    }

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
        // Inset by half the stroke so the border is drawn fully inside the view
        roundRect.top = strokeWidth / 2f;
        roundRect.left = strokeWidth / 2f;
        roundRect.right = w - strokeWidth / 2f;
        roundRect.bottom = h - strokeWidth / 2f;

        invalidate ();
    }

    public void setArrayColor (int[] colors) {
        // The gradient centre uses the size at call time and is not rebuilt in onSizeChanged, so a
        // call made before layout centres it at 0,0.
        sweepGradient = new SweepGradient (getWidth () / 2f, getHeight () / 2f, colors, null);
        paint.setShader (sweepGradient);
        invalidate ();
    }

}
