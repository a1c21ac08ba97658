// Placeholder for the SpinKit Sprite base class: a drawable that paints one solid, unanimated
// circle or square centred in its bounds.
package app.spinner.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable {
    protected enum Shape { CIRCLE, SQUARE }

    private final Shape shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The colour is fixed white and nothing animates, unlike SpinKit, whose sprites take a colour
     * through setColor and run an animation.
     */
    private final int color = Color.WHITE;
    private int alpha = 255;

    protected Sprite(Shape shape) {
        this.shape = shape;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float half = Math.min(b.width(), b.height()) / 2f;
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        if (shape == Shape.CIRCLE) {
            canvas.drawCircle(cx, cy, half, paint);
        } else {
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
