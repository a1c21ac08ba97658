/*
 * FrameLayout that paints its overlay color only into the four corners outside a rounded rectangle
 * covering the whole view, drawn on top of its children. Every constructor except the one taking
 * only a Context creates the anti-aliased paint. The color, radius and opacity come from the
 * four-argument constructor or the setters, and any change shows up on the next draw.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

// custom FrameLayout/ViewGroup class
public class RoundedOverlayView extends FrameLayout {

    public Paint paint;
    public Bitmap maskBitmap;
    public float cornerRadius;
    public int color;
    public int opacity;
    public String logTag = RoundedOverlayView.class.getName();

    public RoundedOverlayView(Context context) {
        super(context);
    }

    @SuppressLint("ResourceType")
    public RoundedOverlayView(Context context, float cornerRadius, int color, int opacity) {
        super(context, null, R.style.OverlayDialog);
        this.cornerRadius = cornerRadius;
        this.color = color;
        this.opacity = opacity;
        initPaint();
    }

    public RoundedOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RoundedOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // create a new Paint
        // ViewGroups are marked as not drawing by default; clearing the flag lets their own
        // drawing pass run.
        setWillNotDraw(false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void draw(Canvas canvas) {
        Log.i("draw", "draw: ");
        // Children are drawn first, so the corner mask drawn below ends up on top of them.
        super.draw(canvas);

        int width = canvas.getWidth(), height = canvas.getHeight(); // the mask needs to be the same size as the canvas
        // The mask is rebuilt on every draw at the canvas's current size.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // create a mask (bitmap)
        Canvas maskCanvas = new Canvas(mask); // create elements required for the masking

        // create the mask
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(color); //full view color for view before the punch out
        maskCanvas.drawRect(0, 0, width, height, maskPaint);
        // CLEAR mode makes the next shape erase pixels to transparent instead of painting them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //Add 4 corner punch magin

        RectF rectF = new RectF(0,0,width,height);

        // The rounded rectangle spans the whole mask, so only the corner areas outside its curves
        // keep the color. The radius is six times cornerRadius, so a cornerRadius of 4 gives
        // 24-pixel corners.
        maskCanvas.drawRoundRect(rectF, cornerRadius*6, cornerRadius*6, maskPaint);

        // "save" the masked Bitmap
        maskBitmap = mask;

        // Opacity is a layer alpha from 0 to 255; for example, 128 draws the corners at about half
        // strength.
        canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), opacity, Canvas.ALL_SAVE_FLAG);

        // now draw the mask over the canvas
        canvas.drawBitmap(maskBitmap, 0f, 0f, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The setters do not invalidate the view; the new value appears on the next draw.
     */
    public void setColor(int color) {
        this.color = color;
    }
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
