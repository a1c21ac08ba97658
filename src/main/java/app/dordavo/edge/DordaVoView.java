/*
 * Draws an animated glowing border around the screen, driven by a ValueAnimator the caller passes
 * in. The constructor registers the view as the animator's update listener and then calls start.
 * start reads the colors, speed, radius and thickness from either the music or the edge
 * preferences, works out duration and repeat count through restartAnimation, and starts the
 * animator. On each animator frame, onAnimationUpdate does one of two things: for style 1 it
 * builds a shifted diagonal LinearGradient that onDraw strokes as nested rounded rectangles, and
 * for any other style it restrokes borderDrawable and sets it as the background. The setters
 * change this shared state; only setSpeed and setTime recompute the timing.
 */
package app.dordavo.edge;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dordavo.app.R;
import app.dordavo.EdgeSettings;
import app.dordavo.ScreenUtils;

/**
 * Renders the edge-lighting effect animation over the screen border.
 * Two rendering modes are supported:
 *   - style == 1: gradient sweep using a moving LinearGradient (onDraw + onAnimationUpdate)
 *   - style != 1: border drawable with color blend (setBackground + onAnimationUpdate)
 */
public class DordaVoView extends View implements ValueAnimator.AnimatorUpdateListener
{
    public static final String TAG = "DordaVoView";

    // -----------------------------------------------------------------
    // Animation / timing state
    // -----------------------------------------------------------------
    public ValueAnimator animator;
    public AnimatorListenerAdapter animatorListener;
    public Handler handler;
    public Context context;

    /**
     * Total run length in milliseconds; restartAnimation divides it by the cycle length to get the
     * repeat count.
     */
    public int time;
    /**
     * Preference speed value; the cycle length is its distance from 2000 (style 1) or 1000 (other
     * styles).
     */
    public int speedValue;
    public int orientation;

    // -----------------------------------------------------------------
    // Visual state (written by prefs via setters / start)
    // -----------------------------------------------------------------
    public int style;
    /**
     * After start it holds the preference value times 6; onDraw uses it both as the corner radius
     * and to decide how many rings to draw.
     */
    public float cornerRadius;
    /**
     * Stays 1.0 unless style is 1, in which case it comes from the thickness preference.
     */
    public float strokeWidth;
    public boolean mixedColor;
    public boolean playMusic;
    public boolean testMusic;
    public boolean isComming;
    /**
     * The initializer's true is replaced by false in the constructor, so start's first run uses
     * the non-contact color.
     */
    public boolean isContact = true;

    public int lightingColor;
    public int alphaColor;
    public int edgeColor;
    public int borderWidth;

    public int[] defaultColors;
    public float[] gradientPositions;
    public int[] gradientColors;

    // -----------------------------------------------------------------
    // Paint / drawing
    // -----------------------------------------------------------------
    public Paint paint;
    public final GradientDrawable borderDrawable;
    public LinearGradient gradient;
    public EdgeSettings settings;
    public SharedPreferences prefs;
    public DisplayMetrics displayMetrics;

    /**
     * Static, so every instance shares it; it is allocated again on each mixed-color frame.
     */
    public static float[] hsvValues;

    // -----------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------

    public DordaVoView(Context context, AnimatorListenerAdapter animationListener,
                            ValueAnimator valueAnimator, boolean incomingCall) {
        this(context, null, animationListener, valueAnimator, incomingCall);
    }

    public DordaVoView(Context context, AttributeSet attrs,
                            AnimatorListenerAdapter animationListener,
                            ValueAnimator valueAnimator, boolean incomingCall) {
        super(context, attrs);

        this.context = context;
        this.settings = new EdgeSettings(context);

        // Returned by the color builders when an alpha outside 0 to 255 makes ColorUtils throw.
        this.defaultColors = new int[]{Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE};
        // Stop positions for the four gradient colors. The third color is placed at 0.8, so the
        // lighting color spans the first 80 percent of each period.
        this.gradientPositions = new float[]{0.0f, 0.4f, 0.8f, 1.0f};

        this.playMusic = false;
        this.testMusic = false;
        this.isComming = false;
        this.isContact = false;

        this.animator = valueAnimator;
        this.animatorListener = animationListener;
        this.paint = new Paint();
        this.orientation = 0;
        this.handler = new Handler();
        this.borderDrawable = (GradientDrawable) getResources()
            .getDrawable(R.drawable.background_border);

        int[] screenSize = ScreenUtils.getScreenSize(getContext());
        this.displayMetrics = getResources().getDisplayMetrics();
        this.orientation = getResources().getConfiguration().orientation;
        setMeasuredDimension(screenSize[0], screenSize[1]);

        // The animator must produce Float values (for example one built with ofFloat), because
        // onAnimationUpdate casts getAnimatedValue to Float.
        this.animator.addUpdateListener(this);
        this.animator.addListener(this.animatorListener);

        this.paint.setColor(Color.BLACK);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);

        // At this point playMusic, testMusic and isComming are all still false, so this first run
        // always reads the edge preferences; the flags matter only on a later call to start.
        start(incomingCall);
    }

    // -----------------------------------------------------------------
    // Color utilities
    // -----------------------------------------------------------------

    /**
     * Applies {@code alpha} to {@code color}.
     * Returns {@code color} unchanged when {@code alpha} is outside the 0-255 range.
     */
    public static int blend(int color, int alpha) {
        try {
            // ColorUtils throws IllegalArgumentException when alpha is outside 0 to 255; this
            // catch is what turns that into the unchanged color.
            return ColorUtils.setAlphaComponent(color, alpha);
        } catch (IllegalArgumentException unused) {
            return color;
        }
    }

    /** Builds a 4-stop sweep gradient array for the animated border. */
    private int[] buildColors(int alpha) {
        try {
            // With the stop positions, the sweep stays on the lighting color up to 0.8, peaks at
            // edgeColor with alpha 160, and returns to the lighting color at 1.0, so each repeat
            // of the gradient joins smoothly.
            return new int[]{
                ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                ColorUtils.setAlphaComponent(this.edgeColor, 160),
                ColorUtils.setAlphaComponent(this.lightingColor, alpha)
            };
        } catch (IllegalArgumentException e) {
            return this.defaultColors;
        }
    }

    /** Variant with a dark third stop, used when colors are not mixed. */
    private int[] buildFallbackColors(int alpha) {
        try {
            // Same layout as buildColors, but the third stop is black at alpha 130, so the band
            // darkens instead of showing a second color.
            return new int[]{
                ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                ColorUtils.setAlphaComponent(Color.BLACK, 130),
                ColorUtils.setAlphaComponent(this.lightingColor, alpha)
            };
        } catch (IllegalArgumentException e) {
            return this.defaultColors;
        }
    }

    // -----------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------

    /** Reads preferences and starts the animator. */
    public final void start(boolean incomingCall) {
        float stroke = 1.0f;
        setVisibility(VISIBLE);

        // Music playback or a music test takes its settings from the music preferences. That
        // branch does not set time, so time keeps its earlier value (0 on a new view).
        boolean isSpecial = this.testMusic || this.playMusic;
        if (isSpecial) {
            this.lightingColor = EdgeSettings.getMusicColor(this.context);
            this.edgeColor = EdgeSettings.getMusicColor2(this.context);
            this.alphaColor = this.settings.getMusicOpacity();
            this.speedValue = this.settings.getMusicSpeed();
            this.mixedColor = this.settings.isEdgeMixColorDefault();
            this.cornerRadius = this.settings.getMusicRoundRadius();
            this.style = this.settings.getMusicType();
            if (this.style == 1) {
                stroke = this.settings.getMusicThick();
            }
            this.strokeWidth = stroke;
        } else {
            // The contact color is read straight from the preference key.
            if (this.isContact) {
                this.lightingColor = this.settings.preferences.getInt("key_current_edge_contact_color", Color.BLUE);
            } else {
                this.lightingColor = this.settings.getEdgeColor2();
            }
            this.edgeColor = this.settings.getEdgeColor();
            this.alphaColor = this.settings.getEdgeAlphaColor();
            this.speedValue = EdgeSettings.getEdgeSpeed(this.context);
            this.time = this.settings.getEdgeDuration();
            this.mixedColor = this.settings.isEdgeMixColor();
            this.cornerRadius = this.settings.getEdgeRadiusRound();
            this.style = this.settings.getDordaVoType();
            if (this.style == 1) {
                stroke = this.settings.getEdgeThick();
            }
            this.strokeWidth = stroke;
        }
        // A preference radius of 5, for example, becomes a 30 px corner radius, which onDraw turns
        // into 20 rings.
        this.cornerRadius *= 6.0f;

        // An incoming call forces a 60 second run through setTime, which in turn calls
        // restartAnimation; otherwise the time read from preferences is used.
        if (incomingCall) {
            setTime(60000);
        } else {
            restartAnimation();
        }
        this.animator.start();
    }

    /** Recalculates duration and repeat count, then invalidates for redraw. */
    private void restartAnimation() {
        Log.i("onDraw", "onDraw: qqbb" + this.time);
        // For style 1 with speedValue 500 the cycle is |2000 - 500| = 1500 ms; for another style
        // with speedValue 400 it is |1000 - 400| = 600 ms.
        int speed = Math.abs(this.style == 1 ? 2000 - this.speedValue : 1000 - this.speedValue);
        Log.i("onDraw", "onDraw: absss" + speed);

        // With a zero speed, a zero cycle or a zero stroke the method returns before dividing. The
        // animator then keeps its previous duration and repeat count, and no redraw is requested.
        if (this.speedValue == 0 || speed == 0 || this.strokeWidth == 0) return;

        // A 60000 ms run with a 1500 ms cycle gives 40 repeats; the animator then plays 41 cycles,
        // since ValueAnimator counts repeats after the first pass. A time shorter than one cycle
        // still yields 1.
        int repeats = this.time / speed;
        if (repeats <= 0) repeats = 1;
        this.animator.setDuration(speed);

        // During playback or an incoming event the animator loops forever; test playback is
        // capped at 5 repeats; these overrides win over the time-based count.
        boolean isSpecialMode = this.playMusic || this.isComming;
        if (isSpecialMode) {
            repeats = ValueAnimator.INFINITE;
        } else if (this.testMusic) {
            repeats = 5;
        }
        this.animator.setRepeatCount(repeats);
        Log.i("onDraw", "onDraw: bb" + repeats);
        invalidate();
    }

    // -----------------------------------------------------------------
    // Animation callbacks
    // -----------------------------------------------------------------

    @Override
    @SuppressLint({"NewApi"})
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.style == 1) {
            // -- Gradient sweep mode --
            float width = (float) getWidth();
            float height = (float) getHeight();
            // Truncates the animated value to three decimals; for example 0.12345 becomes 0.123.
            float fraction = ((float) ((int) (((Float) animation.getAnimatedValue()).floatValue() * 1000.0f)
                / 1000.0f));
            float offsetX = width * fraction;
            float offsetY = height * fraction;

            int[] stops;
            if (this.mixedColor) {
                stops = buildColors(this.alphaColor);
            } else {
                Log.i("onDraw", "onDraw: onAnimationUpdate  " + this.alphaColor);
                stops = buildFallbackColors(this.alphaColor);
            }
            this.gradientColors = stops;
            // The gradient runs along the view's diagonal and is shifted by the same fraction of
            // its width and height. With REPEAT tiling, a fraction of 1 moves it by exactly one
            // period, so the loop restarts without a jump.
            this.gradient = new LinearGradient(offsetX, offsetY, width + offsetX, height + offsetY,
                this.gradientColors, this.gradientPositions, Shader.TileMode.REPEAT);
        } else {
            // -- Border drawable mode --
            boolean isSpecialMode = this.testMusic || this.playMusic;
            // The thickness preference is read again on every frame, so a change to it shows up
            // while the animation is running.
            this.borderWidth = isSpecialMode ? this.settings.getMusicThick() : this.settings.getEdgeThick();

            int blended;
            if (this.mixedColor) {
                hsvValues = new float[3];
                // The hue runs from 0 to 300 degrees over each cycle, not back to 0; a fraction of
                // 0.5 gives hue 150. Saturation and value stay at full.
                hsvValues[0] = animation.getAnimatedFraction() * 300.0f;
                hsvValues[1] = 1.0f;
                hsvValues[2] = 1.0f;
                blended = Color.HSVToColor(hsvValues);
            } else {
                // Manual RGB cross-fade between lighting color and a dark preset
                int from = this.lightingColor;
                int to = ContextCompat.getColor(this.context, R.color.black_75);
                float t = animation.getAnimatedFraction();
                // Linear interpolation per channel: t = 0 gives the lighting color and t = 1 gives
                // the RGB of black_75. The alpha of black_75 is dropped by Color.rgb, and blend
                // applies alphaColor afterwards.
                int r = (int) ((Color.red(to) * t) + (Color.red(from) * (1.0f - t)));
                int g = (int) ((Color.green(to) * t) + (Color.green(from) * (1.0f - t)));
                int b = (int) ((Color.blue(to) * t) + (Color.blue(from) * (1.0f - t)));
                blended = Color.rgb(r, g, b);
            }

            int borderColor = blend(blended, this.alphaColor);
            this.borderDrawable.setStroke(this.borderWidth, borderColor);
            this.borderDrawable.setShape(GradientDrawable.RECTANGLE);
            // In this mode the border is the view's background; onDraw below still draws its
            // rectangles with the plain black paint.
            setBackground(this.borderDrawable);
        }
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.animator != null) {
            // Cancelling stops update callbacks from reaching a view that is no longer attached.
            this.animator.cancel();
            setVisibility(GONE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("onDraw", "onDraw: edge");

        if (this.style == 1) {
            // The outer ring is drawn 1.5 times thicker and filled by the gradient; the paint is
            // reset right after so the inner rings stay plain.
            this.paint.setStrokeWidth(this.strokeWidth * 1.5f);
            this.paint.setShader(this.gradient);
        }

        RectF rect = new RectF();
        rect.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.paint);

        if (this.style == 1) {
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setShader(null);
        }

        float step = this.strokeWidth / 2.0f;
        // Each ring grows by half a stroke on every side. With radius 30 and stroke 4, rings 1 to
        // 19 are drawn, and the last extends 38 px past each edge. Outside style 1 the paint keeps
        // whatever stroke width it already has.
        int steps = (int) (this.cornerRadius / 1.5f);
        for (int i = 1; i < steps; i++) {
            rect.set(-step * ((float) i), -step * ((float) i),
                ((float) i) * step + ((float) getMeasuredWidth()),
                ((float) i) * step + ((float) getMeasuredHeight()));
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.paint);
        }
    }

    // -----------------------------------------------------------------
    // Public configuration setters
    // -----------------------------------------------------------------

    public void setAlphaColor(int newAlpha) {
        this.alphaColor = newAlpha;
        // The new alpha is picked up on the next animator frame, when the colors are rebuilt.
        invalidate();
    }

    public void setIsComming(boolean value) {
        // Takes effect only at the next restartAnimation (via setSpeed, setTime or start), where
        // it makes the repeat count infinite.
        this.isComming = value;
    }

    public void setIsCommingContact(boolean value) {
        // Read only by start, to choose between the contact color preference and the second edge
        // color.
        this.isContact = value;
    }

    public void setLightingColor(int newColor) {
        this.lightingColor = newColor;
        invalidate();
    }

    public void setMixedColor(boolean mixed) {
        this.mixedColor = mixed;
        invalidate();
    }

    public void setPlayMusic(boolean playing) {
        // Like isComming, it makes the animation loop forever at the next restartAnimation, and
        // start then uses the music preferences.
        this.playMusic = playing;
    }

    public void setSpeed(int ms) {
        // Recomputes the cycle right away. A value equal to the style's base (2000 or 1000) gives
        // a zero cycle, and restartAnimation then returns early.
        this.speedValue = ms;
        restartAnimation();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidate();
    }

    public void setTestMusic(boolean testing) {
        // When set, the next restartAnimation caps the run at 5 repeats, unless playMusic or
        // isComming is also set.
        this.testMusic = testing;
    }

    public void setTime(int ms) {
        // Changes the repeat count but not the cycle length; for example 3000 ms with a 600 ms
        // cycle gives 5 repeats.
        this.time = ms;
        restartAnimation();
    }
}
