/*
 * Draws an animated edge light as a live wallpaper: a sweep-gradient stroke follows a rounded
 * screen outline, which can include a notch cutout, over an optional centred background image, and
 * everything outside the outline is filled black. onCreate reads the stored settings and registers
 * a preference listener. onSurfaceChanged records the size and orientation, rebuilds the paints,
 * gradient and outline, and queues the image load. onVisibilityChanged starts or stops a draw loop
 * in which draw reposts itself on the handler after each frame. The stroke width grows in after
 * each show and blends from the lock thickness to the normal thickness after an unlock.
 */
package com.example.edgelivebackground.services;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import app.theme.util.IntListCodec;
import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;
import app.theme.util.ThemeConstants;

import java.io.File;

public class MyWallpapaerService extends WallpaperService {
  public Engine onCreateEngine() {
    return new WallpaperEngine(this);
  }

  /**
   * One engine per surface; its draw task, load task and preference listener all read and update
   * the fields below.
   */
  public class WallpaperEngine extends Engine {

    public Canvas canvas;
    public ColorMatrix colorMatrix;
    public ColorMatrixColorFilter colorFilter;
    public Context context;
    public Paint fillPaint;
    public Handler handler;
    public SurfaceHolder holder;
    public Runnable drawRunnable;
    public Path outlinePath;
    public Path clipPath;
    public Paint strokePaint;
    public SweepGradient sweepGradient;
    /**
     * nanoTime stamp of the last time the engine became visible; draw measures the intro delay,
     * the intro curve and the gradient rotation from it.
     */
    public long startTime;
    /**
     * nanoTime stamp of the last locked-to-unlocked change seen by checkKeyguard, or 0 when the
     * engine became visible while locked.
     */
    public long unlockTime;
    /**
     * Kept as one instance so removeCallbacks can drop a pending load before it is posted again.
     */
    public Runnable loadRunnable = new LoadTask();
    public PreferenceListener preferenceListener;
    public ColorMatrix rgbMatrix;
    /**
     * Controls only whether the bitmap is drawn; the bitmap can be loaded while this is false.
     */
    public boolean hasBackground;
    public Bitmap background;
    public Paint bitmapPaint;
    /**
     * locked is the keyguard state, refreshed every frame; wasLocked is that state captured when
     * the engine last became visible.
     */
    public boolean locked;
    /**
     * In landscape, width and height hold the surface height and width, so the outline is built in
     * portrait coordinates and draw rotates the canvas onto the surface.
     */
    public boolean landscape;
    public float rotation;
    public boolean visible;
    public boolean wasLocked;

    /**
     * Read from settings and refreshed by the listener; updateShader builds the gradient from the
     * stored palette string instead.
     */
    public int colorFour;
    public int colorThree;
    public int colorTwo;
    public int colorOne;

    public int width;
    public int height;
    /**
     * Used in draw's rotation divisor (21 - speed)^1.3, so higher values spin faster, and the
     * value must stay below 21.
     */
    public int speed;
    /**
     * startValue is the stroke width while locked, endValue the width once unlocked; both default
     * to 20.
     */
    public int startValue;
    public int endValue;


    /**
     * The eight outline geometry keys rebuild the path; other known keys refresh only the field or
     * resource they affect, and unknown keys are ignored.
     */
    public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
      public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!key.equals(ThemeConstants.notchKey) && !key.equals(ThemeConstants.cTopKey) && !key.equals(ThemeConstants.cBottomKey) && !key.equals(ThemeConstants.nWidthKey) && !key.equals(ThemeConstants.nHeightKey) && !key.equals(ThemeConstants.nrBottomKey) && !key.equals(ThemeConstants.nrTopKey) && !key.equals(ThemeConstants.nfBottomKey)) {
          // The flag is left raised for the settings preview and other engines; the saver lowers it
          // before raising it again.
          if (key.equals(ThemeConstants.updateImageKey) && PreferenceHelper.getBoolean(context,ThemeConstants.edgeLightKey, ThemeConstants.updateImageKey)) {
            // Removing the pending load first means a burst of flag changes queues a single
            // decode.
            handler.removeCallbacks(loadRunnable);
            handler.post(loadRunnable);
          } else if (key.equals(ThemeConstants.backgroundKey)) {
            hasBackground = PreferenceHelper.getBoolean(context,ThemeConstants.edgeLightKey, ThemeConstants.backgroundKey);
          } else if (key.equals(ThemeConstants.thicknessKey)) {
            // Only the field changes; the next frame computes its width from it.
            endValue = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.thicknessKey,20);
          } else if (key.equals(ThemeConstants.lockThicknessKey)) {
            startValue = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.lockThicknessKey,20);
          } else if (key.equals(ThemeConstants.animationSpeedKey)) {
            speed = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.animationSpeedKey,5);
          } else if (key.equals(ThemeConstants.color1Key)) {
            colorOne = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.color1Key, Color.argb(255, 236, 243, 27));
            updateShader();
          } else if (key.equals(ThemeConstants.color2Key)) {
            colorTwo = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.color2Key, Color.argb(255, 42, 146, 65));
            updateShader();
          } else if (key.equals(ThemeConstants.color3Key)) {
            colorThree = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.color3Key, Color.argb(255, 180, 6, 183));
            updateShader();
          } else if (key.equals(ThemeConstants.color4Key) || key.equals(ThemeConstants.defaultColorThemeKey)) {
          	colorFour = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.color4Key, Color.argb(255, 38, 36, 122));
          	updateShader();
          }
        } else {
          // Rebuilds both the outline and its inverse clip path, and the next frame draws them.
          synchronized (this) {
            buildPath();
          }
        }
      }
    }

    /**
     * Posted again at the end of each drawn frame, which keeps the animation running.
     */
    public class DrawTask implements Runnable {
      public void run() {
        draw();
      }
    }

    public class LoadTask implements Runnable {
      public void run() {
        loadBackground();
      }
    }

    /**
     * Returns the blend factor from lock thickness (0) to normal thickness (1). If the screen is
     * locked it stays at 0. If it was not locked when it became visible, it jumps straight to 1.
     */
    private float getAnimationProgress() {
      float sinceUnlockMs;
      float rampMs;
      if (locked) {
        return 0.0f;
      }
      if (!wasLocked) {
        return 1.0f;
      }
      // a quick unlock right after becoming visible animates faster
      long unlockDelay = unlockTime - startTime;
      // 200000000 ns is 200 ms. For example, an unlock 100 ms after becoming visible uses the 120
      // ms ramp, so 60 ms later the progress is 60 / 120 = 0.5.
      if (unlockDelay < 200000000) {
        // The long division truncates to whole milliseconds before the float cast.
        sinceUnlockMs = (float) ((System.nanoTime() - unlockTime) / 1000000);
        rampMs = 120.0f;
      } else {
        sinceUnlockMs = (float) ((System.nanoTime() - unlockTime) / 1000000);
        rampMs = 500.0f;
      }

      return Math.min(1.0f, sinceUnlockMs / rampMs);
    }

    public void updateShader() {
    	// Passing null positions spaces the palette colours evenly around the sweep.
    	int [] colors = IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(PreferenceHelper.getStringOrDefaultPalette(getApplicationContext(),PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey)));
      // The centre uses integer halves; before onSurfaceChanged, width and height are 0, so the
      // centre sits at the origin.
      sweepGradient = new SweepGradient((float) (width / 2), (float) (height / 2), colors, null);
      // Must run after strokePaint is created, because onSurfaceChanged replaces the paint and the
      // new one has no shader until this call.
      strokePaint.setShader(sweepGradient);
    }

    public void buildPath() {
      int cTop = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.cTopKey, 70);
      int cBottom = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.cBottomKey, 70);
      int notchHeight = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.nHeightKey, 50);
      int notchWidth = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.nWidthKey, 100) * 2;
      int notchRadiusTop = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.nrTopKey, 0);
      int notchRadiusBottom = PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.nrBottomKey, 0);
      // The outline is one pixel larger than the screen on each side: it starts at x = width + 1,
      // y = cTop - 1.
      float pathWidth = (float) (width + 2);
      float pathHeight = (float) (height + 2);
      // This is the straight top edge between the two corners; for width 1080 and cTop 70 it is
      // 1082 - 140 = 942.
      float topLine = pathWidth - (cTop + cTop);
      // This is the straight top length on each side of the notch; the stored notch width 100 is
      // doubled to 200, giving (942 - 200) / 2 = 371.
      float sideWidth = (topLine - notchWidth) / 2.0f;
      // The notch's bottom-corner control offset is shortened by the nfBottom percentage; radius
      // 20 at the default 25 gives 20 * 0.75 = 15.
      float notchBottomControl = notchRadiusBottom * (1.0f - PreferenceHelper.getInt(context,ThemeConstants.edgeLightKey, ThemeConstants.nfBottomKey, 25) / 100.0f);
      outlinePath = new Path();
      float top = (float) cTop;
      outlinePath.moveTo(pathWidth - 1.0f, -1.0f + top);
      float negTop = (float) (-cTop);
      outlinePath.rQuadTo(0.0f, negTop, negTop, negTop);
      if (!landscape && PreferenceHelper.getBoolean(context,ThemeConstants.edgeLightKey, ThemeConstants.notchKey)) { // portrait with a notch cutout
        float radiusTop = (float) notchRadiusTop;
        float sideLine = -sideWidth + radiusTop;
        // The notch steps sum to the same horizontal run as the plain top edge, -(2 * sideWidth +
        // notchWidth) = -topLine, so both branches reach the top-left corner at the same point.
        outlinePath.rLineTo(sideLine, 0.0f);
        float negRadiusTop = (float) (-notchRadiusTop);
        outlinePath.rQuadTo(negRadiusTop, 0.0f, negRadiusTop, radiusTop);
        // The wall is shortened by both corner radii so the notch depth comes out as exactly
        // notchHeight.
        outlinePath.rLineTo(0.0f, (float) (notchHeight - notchRadiusTop - notchRadiusBottom));
        outlinePath.rQuadTo(-notchBottomControl, notchRadiusBottom - notchBottomControl, -notchRadiusBottom, notchRadiusBottom);
        outlinePath.rLineTo((float) (-notchWidth + notchRadiusBottom + notchRadiusBottom), 0.0f);
        outlinePath.rQuadTo(notchBottomControl - notchRadiusBottom, -notchBottomControl, -notchRadiusBottom, -notchRadiusBottom);
        outlinePath.rLineTo(0.0f, (float) (-notchHeight + notchRadiusTop + notchRadiusBottom));
        outlinePath.rQuadTo(0.0f, negRadiusTop, negRadiusTop, negRadiusTop);
        outlinePath.rLineTo(sideLine, 0.0f);
        outlinePath.rQuadTo(negTop, 0.0f, negTop, top);
        float sideLength = pathHeight - (float) (cTop + cBottom);
        outlinePath.rLineTo(0.0f, sideLength);
        float bottom = (float) cBottom;
        outlinePath.rQuadTo(0.0f, bottom, bottom, bottom);
        outlinePath.rLineTo(pathWidth - (cBottom + cBottom), 0.0f);
        outlinePath.rQuadTo(bottom, 0.0f, bottom, (float) (-cBottom));
        outlinePath.rLineTo(0.0f, -sideLength);
        outlinePath.close();
        // Filling this inverse copy covers everything outside the outline.
        clipPath = new Path(outlinePath);
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        return;
      }

      // This plain top edge is used in landscape or when the notch setting is off.
      outlinePath.rLineTo(-topLine, 0.0f);
      outlinePath.rQuadTo(negTop, 0.0f, negTop, top);
      // For height 2340 with both corner sizes 70, the straight side is 2342 - 140 = 2202.
      float sideLength = pathHeight - (cTop + cBottom);
      outlinePath.rLineTo(0.0f, sideLength);
      float bottom = (float) cBottom;
      outlinePath.rQuadTo(0.0f, bottom, bottom, bottom);
      outlinePath.rLineTo(pathWidth - (cBottom + cBottom), 0.0f);
      outlinePath.rQuadTo(bottom, 0.0f, bottom, (float) (-cBottom));
      outlinePath.rLineTo(0.0f, -sideLength);
      outlinePath.close();
      clipPath = new Path(outlinePath);
      clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    public void checkKeyguard() {
      KeyguardManager keyguardManager = (KeyguardManager) MyWallpapaerService.this.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
      if (keyguardManager == null) return;
      // unlockTime is stamped only on a locked-to-unlocked change, so the thickness ramp is
      // measured from the first frame or show that sees the unlock.
      if (keyguardManager.inKeyguardRestrictedInputMode()) {
        locked = true;
      } else if (locked) {
        locked = false;
        unlockTime = System.nanoTime();
      }
    }

    public void draw() {
      if (visible) {
        checkKeyguard();
        // A null canvas ends the frame without reposting, so the loop stops until the next show
        // posts it again.
        canvas = holder.lockCanvas();
        if (canvas != null) {
          Matrix matrix;
          // Rotating by -90 degrees and shifting down by width maps the portrait point (x, y) to
          // (y, width - x).
          if (landscape) {
            matrix = new Matrix();
            matrix.preRotate(-90.0f);
            matrix.postTranslate(0.0f, (float) width);
            canvas.setMatrix(matrix);
          }
          // milliseconds since becoming visible, after a 300 ms delay
          int elapsed = (int) ((System.nanoTime() - (startTime + 300000000)) / 1000000);
          // For example, 800 ms after showing, elapsed is 500 and the input is 0.5. The overshoot
          // curve briefly passes 1 before settling, so the stroke swells slightly past its target.
          float interpolation = new OvershootInterpolator().getInterpolation((float) Math.max(Math.min(elapsed, 1000), 0) / 1000.0f);
          float animationProgress = getAnimationProgress();
          float lockThickness = (float) startValue;
          // This blends linearly from lock to normal thickness; lock 10, normal 20 and progress
          // 0.5 give 15 before the intro scaling.
          float strokeWidth = interpolation * (lockThickness + (((float) (endValue)) - lockThickness) * animationProgress);
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          if (background != null && hasBackground) {
            // Integer-halved offsets centre the bitmap; a bitmap wider than the screen, such as
            // 1200 on a 1080 screen, gets -60 and is cropped equally on both sides.
            float left = (float) ((this.width - background.getWidth()) / 2);
            float top = (float) ((this.height - background.getHeight()) / 2);
            this.colorMatrix.postConcat(new ColorMatrix(this.rgbMatrix));
            this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
            this.canvas.drawBitmap(this.background, left, top, this.bitmapPaint);
          }

          // Speed 5 gives 16^1.3, about 36.8, so the gradient turns about 27 degrees per second.
          double divisor = Math.pow(21.0f - speed, 1.3d);
          rotation = (float) (elapsed / divisor);
          matrix = new Matrix();
          matrix.preRotate(rotation, (float) (this.width / 2), (float) (this.height / 2));
          // Rotating the shader's local matrix about the centre moves the colours along a fixed
          // outline.
          this.sweepGradient.setLocalMatrix(matrix);
          this.strokePaint.setStrokeWidth(strokeWidth);
          // In Android a stroke width of 0 draws a hairline, so the stroke is skipped while the
          // intro width is still 0.
          if (strokeWidth > 0.001f) {
            this.canvas.drawPath(this.outlinePath, this.strokePaint);
          }

          // This is drawn after the stroke so the black inverse fill hides the stroke's outer half
          // and anything beyond the outline, including the image.
          this.canvas.drawPath(this.clipPath, this.fillPaint);
          this.holder.unlockCanvasAndPost(this.canvas);
          this.handler.post(this.drawRunnable);
        }
      }
    }

    public void loadBackground() {
      StringBuilder sb = new StringBuilder();
      sb.append(context.getFilesDir());
      sb.append(File.separator);
      sb.append(PreferenceKeys.BACKGROUND_IMAGE);
      // When the file is missing, the bitmap is cleared so draw skips it. BitmapFactory returns
      // null for an undecodable file, which draw also skips.
      if (new File(sb.toString()).exists()) {
        background = BitmapFactory.decodeFile(sb.toString());
      } else {
        background = null;
      }
    }

    public WallpaperEngine(Context context) {
      super();
      // The load task comes from the field initializer, and the handler exists only after
      // onCreate.
      drawRunnable = new DrawTask();
      this.context = context;
    }

    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      holder = surfaceHolder;
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      endValue = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.thicknessKey, 20);
      startValue = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.lockThicknessKey, 20);
      speed = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.animationSpeedKey, 5);
      hasBackground = PreferenceHelper.getBoolean(this.context,ThemeConstants.edgeLightKey, ThemeConstants.backgroundKey);
      colorOne = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.color1Key, ThemeConstants.blueColor);
      colorTwo = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.color2Key, ThemeConstants.limeColor);
      colorThree = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.color3Key, ThemeConstants.redColor);
    	colorFour = PreferenceHelper.getInt(this.context,ThemeConstants.edgeLightKey, ThemeConstants.color4Key, ThemeConstants.cyanColor);
      strokePaint = new Paint();
      handler = new Handler();
      // The listener is registered for the whole life of the engine and is never unregistered
      // here. The engine keeps it, since SharedPreferences holds its listeners weakly.
      PreferenceHelper.getPreferences(this.context,ThemeConstants.edgeLightKey).registerOnSharedPreferenceChangeListener(preferenceListener = new PreferenceListener());
      // Showing posts the first frame. The path and gradient built here use a zero size and are
      // rebuilt once onSurfaceChanged supplies the real one.
      try {
        onVisibilityChanged(true);
        buildPath();
        updateShader();
      } catch (Exception unused) {
        Log.e("AAA", "");
      }
    }

    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int surfaceWidth, int surfaceHeight) {
      super.onSurfaceChanged(surfaceHolder, format, surfaceWidth, surfaceHeight);
      // Orientation comes from the service's configuration, not from comparing the surface sides.
      if (MyWallpapaerService.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        width = surfaceHeight;
        height = surfaceWidth;
        landscape = true;
      } else {
        width = surfaceWidth;
        height = surfaceHeight;
        landscape = false;
      }

      fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      fillPaint.setStyle(Paint.Style.FILL);
      fillPaint.setColor(Color.BLACK);
      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.WHITE);
      bitmapPaint = new Paint();
      bitmapPaint.setColor(Color.WHITE);
      colorMatrix = new ColorMatrix();
      rgbMatrix = new ColorMatrix();
      colorMatrix.postConcat(rgbMatrix);
      colorFilter = new ColorMatrixColorFilter(colorMatrix);
      bitmapPaint.setColorFilter(colorFilter);
      updateShader();
      buildPath();
      // The image load is queued behind any frame already posted.
      handler.post(loadRunnable);
    }

    public final void onVisibilityChanged(boolean visible) {
      this.visible = visible;
      if (visible) {
        // Resetting startTime replays the 300 ms delay, the intro curve and the rotation from zero
        // on each show.
        startTime = System.nanoTime();
        checkKeyguard();
        // If the engine is shown while locked, the thickness ramps after the unlock; if it is
        // shown unlocked, full thickness applies at once.
        wasLocked = locked;
        if (wasLocked) {
          unlockTime = 0;
        }
        handler.post(drawRunnable);
        return;
      }
      // Dropping the pending frame ends the loop until the engine is shown again.
      handler.removeCallbacks(drawRunnable);
    }
  }
}
