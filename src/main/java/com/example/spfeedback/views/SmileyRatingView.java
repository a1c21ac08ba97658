/*
 * Draws a rating face as the lower half of an oval whose centre sits on the view's top edge, with
 * two round eyes and a mouth picked by rating 0 to 4. onMeasure derives every size and mouth box
 * from the measured width and height and places the eyes for the current rating. onDraw paints the
 * face and then one of five mouth helpers, all sharing a single Paint. setSmiley switches the
 * rating at once and slides the eyes to the new rating's spots with three animators played
 * together.
 */
package com.example.spfeedback.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.feedback.R;

public class SmileyRatingView extends View {

    //表情编号
    public int rating = 2;
    //Drawing objects
    public Paint paint = null;
    /**
     * Boxes filled in by onMeasure and read by the draw helpers; they hold nothing useful before
     * the first measure pass.
     */
    public RectF faceRect = null;
    public RectF sadMouthRect = null;
    public RectF spareRect = null;
    public RectF neutralMouthRect = null;
    public RectF slightMouthRect = null;
    public RectF openMouthRect = null;
    public RectF tongueRect = null;
    /**
     * Reused across calls to animateTo, which clears their listeners each time so they do not pile
     * up.
     */
    public ValueAnimator leftEyeAnimator = null;
    public ValueAnimator rightEyeAnimator = null;
    public ValueAnimator eyeYAnimator = null;

    public int faceColor = 0;
    public int eyesColor = 0;
    public int mouthColor = 0;
    public int tongueColor = 0;
    /**
     * Taken from the default_rating attribute (2 when absent) and not range-checked, so a value
     * outside 0..4 leaves only the face drawn.
     */
    public int defaultRating = 0;

    /**
     * Milliseconds shared by all three eye animators through the AnimatorSet.
     */
    public final long animationDuration = 300L;

    //Face
    public int faceRadius = 0;

    //Eye
    public int leftEyeX = 0;
    /**
     * Eye centres in pixels; onMeasure sets them to the rating's targets and the animators move
     * them between targets.
     */
    public int rightEyeX = 0;
    public int eyeRadius = 0;
    public int eyeY = 0;

    //Stroke
    public int strokeWidth = 0;
    /**
     * Measured size cached by onMeasure; every percentage below uses integer division, so
     * width/100*25 with a width of 250 gives 2*25 = 50, not 62.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public SmileyRatingView(Context context) {
        this(context, null);
        // Only this one-argument constructor switches to a software layer below API 18; the
        // attribute constructor used for XML inflation does not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Allocates the drawing objects once so onDraw and onMeasure never allocate, then reads
     * colours and the start rating from XML.
     */
    public SmileyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        faceRect = new RectF();
        sadMouthRect = new RectF();
        spareRect = new RectF();
        neutralMouthRect = new RectF();
        slightMouthRect = new RectF();
        openMouthRect = new RectF();
        tongueRect = new RectF();

        leftEyeAnimator = new ValueAnimator();
        rightEyeAnimator = new ValueAnimator();
        eyeYAnimator = new ValueAnimator();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmileyRatingView);
        try {
            faceColor = typedArray.getColor(R.styleable.SmileyRatingView_face_color, getResources().getColor(R.color.faceColor));
            eyesColor = typedArray.getColor(R.styleable.SmileyRatingView_eyes_color, getResources().getColor(R.color.eyesColor));
            mouthColor = typedArray.getColor(R.styleable.SmileyRatingView_mouth_color, getResources().getColor(R.color.mouthColor));
            tongueColor = typedArray.getColor(R.styleable.SmileyRatingView_tongue_color, getResources().getColor(R.color.tongueColor));
            // Missing colour attributes fall back to the app's colour resources.
            defaultRating = typedArray.getInteger(R.styleable.SmileyRatingView_default_rating, 2);
        } finally {
            typedArray.recycle();  // TypedArray对象使用完后一定要回收
        }
        // The starting rating comes from XML, replacing the field's initial 2.
        rating = defaultRating;
    }

    //开心
    private void drawExcited(Canvas canvas) {
        // Each helper resets colour and style because the shared Paint keeps whatever the previous
        // draw left on it.
        this.paint.setColor(this.eyesColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.leftEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        canvas.drawCircle((float)this.rightEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        this.paint.setColor(this.mouthColor);
        this.paint.setStyle(Paint.Style.FILL);
        // A filled wedge over the bottom half of the mouth box (0° to 180° sweeps clockwise
        // through the bottom) gives an open mouth.
        canvas.drawArc(this.openMouthRect, 0.0F, 180.0F, true, this.paint);
        this.paint.setColor(this.tongueColor);
        this.paint.setStyle(Paint.Style.FILL);
        // Drawn after the mouth so the smaller tongue wedge shows on top of it.
        canvas.drawArc(this.tongueRect, 0.0F, 180.0F, true, this.paint);
    }

    //过渡动画
    private void animateTo(int... positions) {
        // Each animator runs from the eye's current value, so a new call mid-animation carries on
        // from where the eye is now; positions must hold three values: left x, right x, y.
        leftEyeAnimator.removeAllUpdateListeners();
        leftEyeAnimator.setIntValues(leftEyeX, positions[0]);
        leftEyeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftEyeX = (int)animation.getAnimatedValue();
                // Only this listener calls invalidate; the three animators share one set, duration
                // and interpolator, so this redraw also shows the other two values.
                invalidate();
            }
        });
        rightEyeAnimator.removeAllUpdateListeners();
        rightEyeAnimator.setIntValues(rightEyeX, positions[1]);
        rightEyeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightEyeX = (int)animation.getAnimatedValue();
            }
        });
        eyeYAnimator.removeAllUpdateListeners();
        eyeYAnimator.setIntValues(eyeY, positions[2]);
        eyeYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                eyeY = (int)animation.getAnimatedValue();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // Playing them together keeps the eyes in step.
        set.playTogether(new Animator[]{rightEyeAnimator, leftEyeAnimator, eyeYAnimator});
        set.start();
    }

    //浅笑
    private void drawSlightSmile(Canvas canvas) {
        this.paint.setColor(this.eyesColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.leftEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        canvas.drawCircle((float)this.rightEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        this.paint.setColor(this.mouthColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // An unfilled bottom-half arc in the tall slightMouthRect gives a deeper curve than
        // drawSmile's.
        canvas.drawArc(this.slightMouthRect, 0.0F, 180.0F, false, this.paint);
    }

    //平静
    private void drawNeutral(Canvas canvas) {
        this.paint.setColor(this.eyesColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.leftEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        canvas.drawCircle((float)this.rightEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        this.paint.setColor(this.mouthColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // A straight line at 70% of the height, spanning 30% of the width to each side of centre.
        canvas.drawLine((float)(this.viewWidth / 2 - this.viewWidth / 100 * 30), (float)(this.viewHeight - this.viewHeight / 100 * 30), (float)(this.viewWidth / 2 + this.viewWidth / 100 * 30), (float)(this.viewHeight - this.viewHeight / 100 * 30), this.paint);
    }

    //难过
    private void drawSad(Canvas canvas) {
        this.paint.setColor(this.eyesColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.leftEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        canvas.drawCircle((float)this.rightEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        this.paint.setColor(this.mouthColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // A negative sweep from 0° runs counterclockwise through the top, so the upper half of the
        // box is drawn and the curve bends downward.
        canvas.drawArc(this.sadMouthRect, 0.0F, -180.0F, false, this.paint);
    }

    //微笑
    private void drawSmile(Canvas canvas) {
        this.paint.setColor(this.eyesColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.leftEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        canvas.drawCircle((float)this.rightEyeX, (float)this.eyeY, (float)this.eyeRadius, this.paint);
        this.paint.setColor(this.mouthColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // Draws the bottom half of neutralMouthRect, a shallower smile than drawSlightSmile.
        canvas.drawArc(this.neutralMouthRect, 0.0F, 180.0F, false, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setColor(this.faceColor);
        // Antialiasing is set once here and stays on the shared Paint for the helpers called after
        // it.
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // faceRect is centred on the top edge, so its bottom half fills the view from the top edge
        // down to the bottom edge at the centre.
        canvas.drawArc(this.faceRect, 0.0F, 180.0F, true, this.paint);
        // Face first, then features over it; a rating outside 0..4 matches no case and leaves the
        // face bare.
        switch (this.rating) {
            case 0:
                this.drawSad(canvas);
                break;
            case 1:
                this.drawNeutral(canvas);
                break;
            case 2:
                this.drawSmile(canvas);
                break;
            case 3:
                this.drawSlightSmile(canvas);
                break;
            case 4:
                this.drawExcited(canvas);
        }
    }

    /**
     * Recomputes all geometry on each measure and puts the eyes at the current rating's targets,
     * so a re-layout during an animation jumps the eyes to the end spot.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取测量后的宽高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        // For a 300×150 view: stroke 150/30 + 300/30 = 15, eye radius 6 + 12 = 18, face radius 50.
        this.strokeWidth = viewHeight / 30 + viewWidth / 30;
        this.eyeRadius = viewHeight / 25 + viewWidth / 25;
        this.faceRadius = viewHeight / 3;

        // Same targets setSmiley passes to animateTo; for rating 2 on 300×150 this gives eyes at x
        // 99 and 201 and y 150/100*25 = 25.
        switch (this.rating) {
            case 0:
                this.leftEyeX = viewWidth / 2 - viewWidth / 100 * 25;
                this.rightEyeX = viewWidth / 2 + viewWidth / 100 * 25;
                this.eyeY = viewHeight / 100 * 20;
                break;
            case 1:
                this.leftEyeX = viewWidth / 2 - viewWidth / 100 * 20;
                this.rightEyeX = viewWidth / 2 + viewWidth / 100 * 20;
                this.eyeY = viewHeight / 100 * 20;
                break;
            case 2:
                this.leftEyeX = viewWidth / 2 - viewWidth / 100 * 17;
                this.rightEyeX = viewWidth / 2 + viewWidth / 100 * 17;
                this.eyeY = viewHeight / 100 * 25;
                break;
            case 3:
                this.leftEyeX = viewWidth / 2 - viewWidth / 100 * 19;
                this.rightEyeX = viewWidth / 2 + viewWidth / 100 * 19;
                this.eyeY = viewHeight / 100 * 22;
                break;
            case 4:
                this.leftEyeX = viewWidth / 2 - viewWidth / 100 * 23;
                this.rightEyeX = viewWidth / 2 + viewWidth / 100 * 23;
                this.eyeY = viewHeight / 100 * 23;
        }

        // With the same 300×150 view the box is (-50, -150, 350, 150): it reaches 50 px past each
        // side and is centred at (150, 0).
        this.faceRect.set((float)(-this.faceRadius), (float)(-viewHeight), (float)(viewWidth + this.faceRadius), (float)viewHeight);

        // Mouth boxes are centred horizontally and given as distances up from the bottom edge,
        // e.g. sadMouthRect on 300×150 spans x 75..225 and y 105..140.
        this.sadMouthRect.set((float)(viewWidth / 2 - viewWidth / 100 * 25), (float)(viewHeight - viewHeight / 100 * 45), (float)(viewWidth / 2 + viewWidth / 100 * 25), (float)(viewHeight - viewHeight / 100 * 10));
        this.neutralMouthRect.set((float)(viewWidth / 2 - viewWidth / 100 * 30), (float)(viewHeight - viewHeight / 100 * 60), (float)(viewWidth / 2 + viewWidth / 100 * 30), (float)(viewHeight - viewHeight / 100 * 20));
        this.slightMouthRect.set((float)(viewWidth / 2 - viewWidth / 100 * 35), (float)(viewHeight - viewHeight / 100 * 90), (float)(viewWidth / 2 + viewWidth / 100 * 35), (float)(viewHeight - viewHeight / 100 * 20));
        this.openMouthRect.set((float)(viewWidth / 2 - viewWidth / 100 * 35), (float)(viewHeight - viewHeight / 100 * 90), (float)(viewWidth / 2 + viewWidth / 100 * 35), (float)(viewHeight - viewHeight / 100 * 15));
        this.tongueRect.set((float)(viewWidth / 2 - viewWidth / 100 * 20), (float)(viewHeight - viewHeight / 100 * 60), (float)(viewWidth / 2 + viewWidth / 100 * 20), (float)(viewHeight - viewHeight / 100 * 20));
    }

    //设置表情值
    public void setSmiley(float smiley) {
        // The float is cut toward zero, so 3.9 picks rating 3; results outside 0..4 change
        // nothing.
        int position = (int)smiley;
        // rating changes at once, so the mouth swaps on the next frame while only the eyes glide;
        // the targets rely on the size cached by onMeasure.
        switch (position) {
            case 0:
                this.rating = 0;
                this.animateTo(viewWidth / 2 - viewWidth / 100 * 25, viewWidth / 2 + viewWidth / 100 * 25, viewHeight / 100 * 20);
                break;
            case 1:
                this.rating = 1;
                this.animateTo(viewWidth / 2 - viewWidth / 100 * 20, viewWidth / 2 + viewWidth / 100 * 20, viewHeight / 100 * 20);
                break;
            case 2:
                this.rating = 2;
                this.animateTo(viewWidth / 2 - viewWidth / 100 * 17, viewWidth / 2 + viewWidth / 100 * 17, viewHeight / 100 * 25);
                break;
            case 3:
                this.rating = 3;
                this.animateTo(viewWidth / 2 - viewWidth / 100 * 19, viewWidth / 2 + viewWidth / 100 * 19, viewHeight / 100 * 22);
                break;
            case 4:
                this.rating = 4;
                this.animateTo(viewWidth / 2 - viewWidth / 100 * 23, viewWidth / 2 + viewWidth / 100 * 23, viewHeight / 100 * 23);
        }
    }
}
