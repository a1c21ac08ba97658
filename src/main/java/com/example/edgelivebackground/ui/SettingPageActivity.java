/*
 * Settings screen that stores edge-light options in shared preferences and draws a live preview of
 * them on a SurfaceView. Seek bars and switches write their values through PreferenceHelper. A
 * preference listener, registered once the surface has a size, rebuilds the outline path and
 * gradient or reloads the background image when those keys change. attachSurface starts a frame
 * loop on the main-thread Handler; every frame rereads thickness, speed and image settings and
 * posts the next frame. Wallpaper, image and notification actions check permissions and may show a
 * full-screen ad first; they resume from onRequestPermissionsResult or onDialogEvent using the
 * matching request or dialog code.
 */
package com.example.edgelivebackground.ui;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.ads.AdsConstants;
import app.ads.fullscreen.FullScreenAdsManager;
import app.ui.tag.TagHolder;
import app.ui.base.BaseFragment;
import app.imageload.BackgroundImageLoader;
import app.events.IntPair;
import app.events.ThemeEvent;
import app.theme.ui.ThemeAdapter;
import app.theme.custom.CustomThemeDialog;
import app.core.edge.util.AppUtils;
import app.theme.util.IntListCodec;
import app.theme.util.ItemClickSupport;
import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;
import app.theme.util.TaskExecutors;
import app.theme.util.ThemeConstants;
import app.feedback.email.FeedbackActions;
import app.feedback.ui.RatingDialogFragment;
import app.feedback.rate.Constants;
import app.feedback.rate.RateManager;
import reminder.ReminderManager;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;
import com.example.edgelivebackground.services.MyWallpapaerService;
import com.example.edgelivebackground.services.OpenNotificationReceiver;
import com.example.edgelivebackground.ui.liveWallpaper.HomeLiveWallpaperActivity;
import com.example.edgelivebackground.ui.rate.RateActivity;
import com.zenbedor.crnotification_edge.Main2Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own Context, as the click listener for the theme list and as the color-picker
 * callback, and subscribes to EventBus for theme and ad-dialog events.
 */
public class SettingPageActivity extends BaseFragment implements ItemClickSupport.OnItemClickListener, ColorPickerDialogListener {
    /**
     * Also passed to FullScreenAdsManager.showAds, and onDialogEvent acts only on TagHolder events
     * whose tag equals this value.
     */
    public static final String TAG = "SettingPageActivity";
    /**
     * Permission request codes: onRequestPermissionsResult maps 110 back to pickImage, 102 to
     * applyEdgeWallpaper and 103 to setupLiveWallpaper once every permission is granted.
     */
    public static final int PERMISSION_REQUEST_IMAGE = 110;
    public static final int PERMISSION_REQUEST_WALLPAPER = 102;
    public static final int PERMISSION_REQUEST_LIVE = 103;
    /**
     * Codes handed to showAds as the action to resume after an ad; onDialogEvent switches on the
     * same values to carry that action out.
     */
    public static final int DIALOG_PICK_IMAGE = 1001;
    public static final int DIALOG_RESULT_CROP = 1002;
    public static final int DIALOG_LOAD_DATA = 1003;
    public static final int DIALOG_LIVE_WALLPAPER = 1004;
    public static final int DIALOG_NOTIFICATION = 1005;
    /**
     * Set in onCreate from the display metrics in pixels; being static, they hold the values from
     * the most recent onCreate.
     */
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH;
    /**
     * Surface size in portrait coordinates: in landscape surfaceChanged swaps width and height, so
     * updateEdgePath and the gradient center always work in portrait space.
     */
    public int canvasHeight;
    public ColorMatrixColorFilter colorFilter;
    public int canvasWidth;
    /**
     * Stays null until loadBackgroundImage returns a bitmap; drawFrame skips the image while it is
     * null.
     */
    public Bitmap backgroundBitmap;
    public SeekBar bottomRadiusSeekBar;
    public SeekBar notchBottomRadiusSeekBar;
    public SeekBar notchBottomWidthSeekBar;
    public SeekBar notchHeightSeekBar;
    public SeekBar notchTopRadiusSeekBar;
    public SeekBar notchWidthSeekBar;
    public SeekBar speedSeekBar;
    public SweepGradient gradient;
    public ImageView imageView;
    /**
     * Gate for the frame loop: while false, drawFrame returns at once and so posts no further
     * frame.
     */
    public boolean isDrawing;
    public boolean isLandscape;
    public boolean isKeyguardLocked;
    /**
     * Both in System.nanoTime units. unlockTime is set only when the keyguard goes from locked to
     * unlocked, and reset to 0 by setDrawing when drawing starts locked.
     */
    public long startTime = 0;
    public long unlockTime = 0;
    /**
     * Keyguard state captured by setDrawing; when false, getTransitionProgress jumps straight to 1
     * after any later unlock instead of ramping.
     */
    public boolean wasLockedAtStart;
    public Paint fillPaint;
    public Paint imagePaint;
    public Paint strokePaint;
    public SharedPreferences prefs;
    public SurfaceHolder surfaceHolder;
    public SeekBar thicknessSeekBar;
    public SeekBar topRadiusSeekBar;
    public Path edgePath;
    public Path maskPath;
    /**
     * This instance is the Context used for every preference, toast and intent call below.
     */
    public Context context = this;
    /**
     * Only the maxima of two notch bars use these: the bottom-width bar gets 200 + 50 = 250 and
     * the height bar gets 200 - 50 = 150.
     */
    public int notchWidthLimit = 200;
    public int notchHeightLimit = 200;
    public View panelBox;
    public ImageView imagePickButton;
    public SwitchCompat edgeNotificationSwitch;
    public SwitchCompat liveWallpaperSwitch;
    public SwitchCompat notch;
    public LinearLayout notchBox;
    public ImageView themeImage;

    public RecyclerView listTheme;
    public List<Theme> listColor = new ArrayList<>();
    public ThemeAdapter themeAdapter;
    public Theme selectedThemeColor;
    /**
     * One list serves the image pick and both wallpaper actions; only the request code differs.
     */
    public String[] wallpaperPermissions = {"android.permission.SET_WALLPAPER", "android.permission.WAKE_LOCK", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public String[] phonePermissions = {"android.permission.READ_PHONE_STATE"};
    /**
     * A single shared instance, so setDrawing(false) can remove the pending frame with
     * removeCallbacks.
     */
    public Runnable drawRunnable = new FrameRunnable();
    public SwitchCompat edgeImageSwitch;
    public SwitchCompat edgeBgSwitch;
    public LinearLayout layprogress;
    public ImageView preview;
    /**
     * saturationMatrix is rebuilt every frame and handed to imagePaint as a new filter. scaleMatrix
     * only feeds into it through postConcat.
     */
    public ColorMatrix saturationMatrix,scaleMatrix;

    /**
     * Must run before every other setup step, since all of them dereference these fields.
     */
    private void findViews() {
        topRadiusSeekBar = findViewById(R.id.skTopRadius);
        bottomRadiusSeekBar = findViewById(R.id.skBottomRadius);
        thicknessSeekBar = findViewById(R.id.skThickness);
        speedSeekBar = findViewById(R.id.skSpeed);
        imagePickButton = findViewById(R.id.btImage);
        edgeBgSwitch = findViewById(R.id.swEdgeBg);
        liveWallpaperSwitch = findViewById(R.id.swLiveBg);
        edgeNotificationSwitch = findViewById(R.id.swNotification);
        notch = findViewById(R.id.swNotch);
        edgeImageSwitch = findViewById(R.id.swBackground);
        themeImage = findViewById(R.id.ivSettingTheme);
        listTheme = findViewById(R.id.listTheme);
        notchBox = findViewById(R.id.layoutSeekBarNotch);
        notchWidthSeekBar = findViewById(R.id.skWidth);
        notchBottomWidthSeekBar = findViewById(R.id.skWidthBottom);
        notchHeightSeekBar = findViewById(R.id.skHeight);
        notchTopRadiusSeekBar = findViewById(R.id.skNotchTopRadius);
        notchBottomRadiusSeekBar = findViewById(R.id.skNotchBottomRadius);
        layprogress = findViewById(R.id.layprogress);

    }

    private void setupListeners() {
        // Setting a click listener makes the overlay clickable, so taps on it while it is visible
        // are consumed rather than reaching the controls beneath.
        this.layprogress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.imagePickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When a request is needed, the picker opens from onRequestPermissionsResult
                // instead of here.
                if (AppUtils.checkPermissions(SettingPageActivity.this.context, SettingPageActivity.this.wallpaperPermissions, PERMISSION_REQUEST_IMAGE)) {
                    SettingPageActivity.launchImagePick(SettingPageActivity.this);
                }
            }
        });
        // isChecked is ignored: a toggle either way runs applyEdgeWallpaper, which decides from
        // the real wallpaper state, and onResume later re-syncs the switch to that state.
        this.edgeBgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingPageActivity.this.applyEdgeWallpaper();
        });
        this.liveWallpaperSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingPageActivity.this.setupLiveWallpaper();
        });
        this.edgeNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The feature is not offered yet, so a checked state is turned straight back off.
                // That second change re-enters this listener with isChecked false, which does
                // nothing.
                SettingPageActivity.this.edgeNotificationSwitch.setChecked(false);
                Toast.makeText(SettingPageActivity.this.context, SettingPageActivity.this.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
            }
        });
        // Also fired by restoreSwitchStates whenever the saved state differs from the current one,
        // which writes the same value back.
        this.notch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingPageActivity.this.setNotchVisible(isChecked);
                PreferenceHelper.putBoolean(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.ENABLE_NOTCH, isChecked);
            }
        });
        this.edgeImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The toast appears only when ENABLE_IMAGE is not stored true and no saved image
                // exists; the switch still changes and its state is saved in every case.
                if (!(PreferenceHelper.getBoolean(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.ENABLE_IMAGE) || new BackgroundImageLoader().hasSavedImage(SettingPageActivity.this.context))) {
                    AppUtils.showToast(SettingPageActivity.this.context, "Please select background");
                }
                SettingPageActivity.this.setImageVisible(isChecked);
                PreferenceHelper.putBoolean(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.ENABLE_IMAGE, isChecked);
            }
        });
    }

    /**
     * Every bar writes its preference on each progress change, including the programmatic
     * setProgress calls of the restore methods, which arrive with fromUser false and are not
     * filtered. Geometry keys reach the preview through preferenceListener, while thickness and
     * speed are simply reread by drawFrame on every frame.
     */
    public void setupSeekBarListeners() {
        this.thicknessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.BORDER_SIZE, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Thickness : " + seekBar.getProgress());
            }
        });
        this.topRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.RADIUS_TOP, progress);
                Log.e("PPP", "Ctop : " + progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Ctop : " + seekBar.getProgress());
            }
        });
        this.bottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.RADIUS_BOTTOM, progress);
                Log.e("PPP", "CBottom : " + progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "CBottom : " + seekBar.getProgress());
            }
        });
        this.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.CYCLE_SPEED, progress);
                Log.e("PPP", "Speec : " + progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Speed : " + seekBar.getProgress());
            }
        });
        this.notchWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PPP", "seeknwt  :" + progress);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_WIDTH, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This setMax has to run before restoreNotchProgress, which onCreate reaches later through
        // restoreSwitchStates: with SeekBar's default maximum of 100, the default stored progress
        // of 150 would be clamped to 100.
        this.notchBottomWidthSeekBar.setMax(this.notchWidthLimit + 50);
        this.notchBottomWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PPP", "seeknwb  :" + progress);
                // The raw progress is kept under its own key so restoreNotchProgress can put the
                // thumb back; fullness is shifted by 50, giving a range of -50 to 200. For
                // example, progress 150 stores fullness 100, which updateEdgePath turns into a
                // bottom control offset of 0.
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "nwbreal", progress);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_FULLNESS_BOTTOM, progress - 50);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress runs 0 to 150 and NOTCH_HEIGHT stores progress + 50, so the notch is 50 to 200
        // pixels tall; REAL_HEIGHT keeps the raw progress for restoring. For example, progress 50
        // gives a height of 100.
        this.notchHeightSeekBar.setMax(this.notchHeightLimit - 50);
        this.notchHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PPP", "seekheight  :" + progress);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_HEIGHT, progress + 50);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.REAL_HEIGHT, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.notchTopRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PPP", "seeknrt  :" + progress);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_RADIUS_TOP, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.notchBottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PPP", "seeknrb  :" + progress);
                PreferenceHelper.putInt(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_RADIUS_BOTTOM, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A theme saved in the dialog comes back as a ThemeEvent, handled by onThemeChanged.
        this.themeImage.setOnClickListener(view -> CustomThemeDialog.Companion.newInstance().show(getSupportFragmentManager(),CustomThemeDialog.Companion.getTAG()));
    }

    private void setupThemeList() {
        this.listColor = Theme.Companion.createThemeDefault(this);
        // The saved id is used 1-based: id N selects list element N - 1, so it must lie between 1
        // and the list size or get throws.
        int savedThemeId = PreferenceHelper.getIntOrOne(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey);

        this.selectedThemeColor = this.listColor.get(savedThemeId - 1);

        // Seeds the palette key from the selected theme when its stored string is empty, so
        // surfaceChanged and updateEdgePath have colors to split into the gradient.
        if (TextUtils.isEmpty(PreferenceHelper.getStringOrDefaultPalette(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey))) {
            PreferenceHelper.putString(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, IntListCodec.INSTANCE.join(this.selectedThemeColor.getTheme()));
        }
        this.themeAdapter = new ThemeAdapter(this, this.listColor, this.selectedThemeColor.getId());
        this.listTheme.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.listTheme.setHasFixedSize(true);
        this.listTheme.setAdapter(this.themeAdapter);
        // Scrolls so the selected theme is on screen, using the same id - 1 position as above.
        this.listTheme.scrollToPosition(savedThemeId - 1);
        ItemClickSupport.get(this.listTheme).setOnItemClickListener(this);
    }

    public void setupSurface() {
        // The callback is the only path that starts drawing: surfaceCreated starts the loop and
        // surfaceChanged builds the paints, paths and gradient the frames use.
        this.surfaceHolder = ((SurfaceView) findViewById(R.id.serfaceView)).getHolder();
        this.surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The canvas size is swapped so the path is built in portrait space, and drawFrame
                // rotates the canvas back by -90 degrees.
                if (SettingPageActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//landscape
                    SettingPageActivity.this.canvasWidth = height;
                    SettingPageActivity.this.canvasHeight = width;
                    SettingPageActivity.this.isLandscape = true;
                } else {//portrait
                    SettingPageActivity.this.canvasWidth = width;
                    SettingPageActivity.this.canvasHeight = height;
                    SettingPageActivity.this.isLandscape = false;
                }
                // fillPaint is opaque black and covers everything outside the edge path.
                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.BLACK);
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                imagePaint = new Paint();
                imagePaint.setColor(Color.WHITE);
                // Both matrices start as identity, so this first filter leaves image colors
                // unchanged until drawFrame replaces it.
                saturationMatrix = new ColorMatrix();
                scaleMatrix = new ColorMatrix();
                saturationMatrix.postConcat(scaleMatrix);
                colorFilter = new ColorMatrixColorFilter(saturationMatrix);
                imagePaint.setColorFilter(colorFilter);
                String colors = PreferenceHelper.getStringOrDefaultPalette(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
                // The sweep gradient is centered on the canvas; the palette string is split into
                // color ints, one per stop, spread evenly because the positions array is null.
                gradient = new SweepGradient(SettingPageActivity.this.canvasWidth / 2, SettingPageActivity.this.canvasHeight / 2, IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(colors)), null);
                strokePaint.setShader(gradient);
                // The listener is a field, so each size change registers the same object again
                // rather than a new one.
                prefs = SettingPageActivity.this.getSharedPreferences(PreferenceKeys.PACKAGE_NAME, Context.MODE_PRIVATE);
                SettingPageActivity.this.prefs.registerOnSharedPreferenceChangeListener(SettingPageActivity.this.preferenceListener);
                // updateEdgePath reads prefs and sets the shader on strokePaint, so it must come
                // after both assignments above.
                SettingPageActivity.this.updateEdgePath();
                SettingPageActivity.this.loadBackgroundImage();
            }

            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Starts the loop; the frames read prefs, the paints and edgePath that
                // surfaceChanged assigns.
                SettingPageActivity.this.attachSurface(surfaceHolder);
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    /**
     * Only shows or hides the pick button; whether the image is drawn depends on the ENABLE_IMAGE
     * preference read in drawFrame.
     */
    public void setImageVisible(Boolean visible) {
        this.imagePickButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNotchVisible(Boolean visible) {
        this.notchBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setStaticWallpaper() {
        // The bundled asset image becomes the static wallpaper; the bitmap is recycled afterwards
        // whether setBitmap succeeded or failed.
        Bitmap wallpaper = AppUtils.loadAssetBitmap(this.context, "bg/bg.jpg");
        try {
            WallpaperManager.getInstance(getApplicationContext()).setBitmap(wallpaper);
        } catch (IOException e) {
            AppUtils.showToast(this.context, "fail");
        }
        if (wallpaper != null) {
            wallpaper.recycle();
        }
    }

    /**
     * Returns false for an empty results array, which is a cancelled request. Otherwise only
     * PERMISSION_DENIED counts as failure.
     */
    public boolean allGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private void setupLiveWallpaper() {
        // On Android 5.0 and 5.1 only the toast is shown; onCreate also disables this switch on
        // those versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Toast.makeText(this, R.string.content_bug_android_5, Toast.LENGTH_SHORT).show();
            if (!liveWallpaperSwitch.isChecked()) {
                this.liveWallpaperSwitch.setChecked(false);
            }
        } else if (AppUtils.checkPermissions(this.context, this.wallpaperPermissions, PERMISSION_REQUEST_LIVE)) {
            // When the video wallpaper is active, toggling turns it off by setting the static
            // image, unless the edge wallpaper service is the active one.
            if (AppUtils.isVideoWallpaperActive(this)) {
                if (!AppUtils.isLiveWallpaperActive(this.context)) {
                    setStaticWallpaper();
                }
            } else if (!FullScreenAdsManager.getOrCreate(this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, TAG, DIALOG_LOAD_DATA)) {
                startActivity(new Intent(this, HomeLiveWallpaperActivity.class));
            }
        }
    }

    /**
     * Asks the system picker to set MyWallpapaerService when it is not already active.
     * When it is active and the video wallpaper is not, the static asset wallpaper is set instead.
     */
    private void applyEdgeWallpaper() {
        if (AppUtils.checkPermissions(this.context, this.wallpaperPermissions, PERMISSION_REQUEST_WALLPAPER)) {
            if (!AppUtils.isLiveWallpaperActive(this.context)) {
                // When an ad is shown, the live-wallpaper chooser is opened later from
                // onDialogEvent with DIALOG_LIVE_WALLPAPER instead of here.
                if (!FullScreenAdsManager.getOrCreate(this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, TAG, DIALOG_LIVE_WALLPAPER)) {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this.context, MyWallpapaerService.class));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            } else if (!AppUtils.isVideoWallpaperActive(this)) {
                setStaticWallpaper();
            }
            return;
        }
        return;
    }

    private void pickImage() {
        // The overlay stays up while the ad or picker is open; onActivityResult hides it on
        // cancel, failure or a saved crop.
        this.layprogress.setVisibility(View.VISIBLE);
        if (!FullScreenAdsManager.getOrCreate(this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, TAG, DIALOG_PICK_IMAGE)) {
            // Request code 10 is what onActivityResult expects from the picker before it hands the
            // image on to cropping.
            AppUtils.openImagePicker(this, 10);
        }
    }

    private DialogFragment showRateDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any dialog already shown under this tag is removed in the same transaction, so at most
        // one rating dialog is on screen.
        Fragment previous = getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.COMPANION.getTAG());
        if (previous != null) {
            transaction.remove(previous);
        }
        // Adding to the back stack lets Back pop the dialog with the transaction.
        transaction.addToBackStack(null);
        DialogFragment dialog = new RatingDialogFragment();
        dialog.show(transaction, RatingDialogFragment.COMPANION.getTAG());
        return dialog;
    }

    private void openNotificationPage() {
        // With an ad shown, Main2Activity opens later from onDialogEvent with DIALOG_NOTIFICATION.
        if (!FullScreenAdsManager.getOrCreate(this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, TAG, DIALOG_NOTIFICATION)) {
            startActivity(new Intent(this, Main2Activity.class));
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Forwards the chosen color with its dialog id to any EventBus subscriber of IntPair; this
        // class does not subscribe to it.
        EventBus.getDefault().post(new IntPair(dialogId, color));
    }

    public void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        // Order matters: views first, then listeners, so the restore calls run with the seek-bar
        // maxima set and their listeners attached.
        findViews();
        setupThemeList();
        setupListeners();
        setupSeekBarListeners();
        restoreProgress();
        restoreSwitchStates();
        // setupSurface only looks up the view and adds a callback. It runs here, on the main
        // thread, so the callback is in place before the surface can be created.
        runOnUiThread(new Runnable() {
            public void run() {
                SettingPageActivity.this.setupSurface();
            }
        });
        // Rebinds every theme item half a second after creation.
        new Handler().postDelayed(() -> themeAdapter.notifyDataSetChanged(), 500);
        // On Android 5.0 and 5.1 the live-wallpaper switch is disabled and the rate prompt,
        // reminders and EventBus registration are all skipped, so onThemeChanged and onDialogEvent
        // receive nothing there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!liveWallpaperSwitch.isChecked()) {
                this.liveWallpaperSwitch.setChecked(false);
            }
            this.liveWallpaperSwitch.setEnabled(false);
            this.liveWallpaperSwitch.setClickable(false);
        } else {
            if (RateManager.INSTANCE.shouldPrompt(this, Constants.RATE_SHOW_KEY, Constants.THRESHOLD)) {
                showRateDialog();
            }

            // Runs through TaskExecutors instead of on the main thread; clearing first means the
            // three reminder texts replace any reminders set before rather than adding to them.
            TaskExecutors.execute(() -> {
                ReminderManager.Companion.getInstance().clearNotificationUse(OpenNotificationReceiver.class, OpenNotificationReceiver.openAction);
                ReminderManager.Companion.getInstance().setReminderUse(new int[]{R.string.notification_first, R.string.notification_second, R.string.notification_third}, OpenNotificationReceiver.class, OpenNotificationReceiver.openAction);
            });

            // The guard is needed because EventBus throws when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void restoreSwitchStates() {
        boolean enabled = PreferenceHelper.getBoolean(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.ENABLE_NOTCH);
        // setChecked fires the listener only when the state actually changes, so setNotchVisible
        // is called explicitly to cover an unchanged state.
        this.notch.setChecked(enabled);
        setNotchVisible(enabled);
        // Runs after setupSeekBarListeners, so the raised maxima are already set when these thumbs
        // are placed.
        restoreNotchProgress();
        enabled = PreferenceHelper.getBoolean(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.ENABLE_IMAGE);
        this.edgeImageSwitch.setChecked(enabled);
        setImageVisible(enabled);
    }

    private void restoreProgress() {
        // Defaults when nothing is stored: thickness 20, both corner radii 70, speed 5.
        this.thicknessSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.BORDER_SIZE, 20));
        this.topRadiusSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.RADIUS_TOP, 70));
        this.bottomRadiusSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.RADIUS_BOTTOM, 70));
        this.speedSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.CYCLE_SPEED, 5));
    }

    private void restoreNotchProgress() {
        // Defaults give a path notch width of 200 (100 doubled), fullness 100 from raw 150, a
        // height of 100 from raw 50, and notch radii of 0 on top and 40 at the bottom.
        this.notchWidthSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_WIDTH, 100));
        this.notchBottomWidthSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, "nwbreal", 150));
        this.notchHeightSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.REAL_HEIGHT, 50));
        this.notchTopRadiusSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_RADIUS_TOP, 0));
        this.notchBottomRadiusSeekBar.setProgress(PreferenceHelper.getInt(this.context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.NOTCH_RADIUS_BOTTOM, 40));
    }

    public void attachSurface(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        String colors = PreferenceHelper.getStringOrDefaultPalette(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
        // Integer division happens before the cast, so an odd canvas size puts the center half a
        // pixel off. surfaceChanged and updateEdgePath later replace this gradient and attach the
        // new one to strokePaint.
        this.gradient = new SweepGradient((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(colors)), null);
        setDrawing(true);
    }


    /**
     * Linear blend from "from" to "to" by fraction. For example, lerp(20, 40, 0.5) gives 30.
     */
    private float lerp(float from, float to, float fraction) {
        return ((to - from) * fraction) + from;
    }

    public static void launchImagePick(SettingPageActivity settingsActivity) {
        settingsActivity.pickImage();
    }

    public void drawFrame() {
        if (this.isDrawing) {
            updateKeyguardState();
            // Every lockCanvas is matched by unlockCanvasAndPost at the end of the frame.
            Canvas canvas = this.surfaceHolder.lockCanvas();
            if (this.isLandscape) {
                // Maps a portrait point (x, y) to (y, canvasWidth - x), rotating the
                // portrait-space path onto the landscape surface, whose height is canvasWidth.
                Matrix matrix = new Matrix();
                matrix.preRotate(-90.0f);
                matrix.postTranslate(0.0f, (float) this.canvasWidth);
                canvas.setMatrix(matrix);
            }
            // Time since drawing started, less a 300 ms delay, so it is negative for the first 300
            // ms.
            int elapsedMs = (int) ((System.nanoTime() - (this.startTime + 300000000)) / 1000000);
            // Width blends from the lock-screen size to the normal size, then grows in over one
            // second with overshoot. For example, 800 ms after start, t is 0.5 and the
            // interpolator gives 1.125, so a width of 20 draws as 22.5; before 300 ms the factor
            // is 0.
            float strokeWidth = lerp((float) this.prefs.getInt(PreferenceKeys.BORDER_SIZE_LOCK_SCREEN, 20), (float) this.prefs.getInt(PreferenceKeys.BORDER_SIZE, 20), getTransitionProgress()) * new OvershootInterpolator().getInterpolation(((float) Math.max(Math.min(elapsedMs, 1000), 0)) / 1000.0f);
            // Clears the surface to fully transparent, since nothing else repaints every pixel.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Boolean useImage = this.prefs.getBoolean(PreferenceKeys.ENABLE_IMAGE, false);
            if (this.backgroundBitmap != null && useImage) {
                // Centers the bitmap; the offsets go negative when it is larger than the canvas.
                float imageLeft = (float) ((this.canvasWidth - this.backgroundBitmap.getWidth()) / 2);
                float imageTop = (float) ((this.canvasHeight - this.backgroundBitmap.getHeight()) / 2);
                // Stored values are desaturation percentages: 50 gives saturation 0.5 and 100
                // gives full grey.
                float lockedSaturation = 1.0f - (((float) this.prefs.getInt(PreferenceKeys.IMAGE_DESATURATION_LOCKED, 50)) / 100.0f);
                float unlockedSaturation = 1.0f - (((float) this.prefs.getInt(PreferenceKeys.IMAGE_DESATURATION_UNLOCKED, 50)) / 100.0f);
                // Brightness factor: a visibility of 50 halves the red, green and blue channels
                // through scaleMatrix.
                float imageBrightness = lerp(((float) this.prefs.getInt(PreferenceKeys.IMAGE_VISIBILITY_LOCKED, 50)) / 100.0f, ((float) this.prefs.getInt(PreferenceKeys.IMAGE_VISIBILITY_UNLOCKED, 50)) / 100.0f, getTransitionProgress());
                // For example, locked desaturation 80 (0.2) and unlocked 20 (0.8) at progress 0.5
                // give saturation 0.5.
                this.saturationMatrix.setSaturation(lerp(lockedSaturation, unlockedSaturation, getTransitionProgress()));
                this.scaleMatrix.setScale(imageBrightness, imageBrightness, imageBrightness, 1.0f);
                // postConcat accumulates onto saturationMatrix, but setSaturation above resets it
                // each frame first. The filter copies its matrix, so each frame gets a new one.
                this.saturationMatrix.postConcat(new ColorMatrix(this.scaleMatrix));
                this.imagePaint.setColorFilter(new ColorMatrixColorFilter(this.saturationMatrix));
                canvas.drawBitmap(this.backgroundBitmap, imageLeft, imageTop, this.imagePaint);
            }
            double d = (double) elapsedMs;
            // The rotation period grows with a lower speed. For example, speed 10 gives 11^1.3,
            // about 22.6, so the gradient turns about 44 degrees per second. Speed 21 would make
            // period 0 and divide by zero.
            double period = Math.pow((double) (21.0f - ((float) this.prefs.getInt(PreferenceKeys.CYCLE_SPEED, 10))), 1.3d);
            Matrix rotation = new Matrix();
            // The angle is in degrees and keeps growing with elapsed time; it turns around the
            // canvas center, the gradient's own center.
            rotation.preRotate((float) (d / period), (float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2));
            this.gradient.setLocalMatrix(rotation);
            this.strokePaint.setStrokeWidth(strokeWidth);
            // Skips the stroke while its width is near zero, as in the first 300 ms.
            if (strokeWidth > 0.001f) {
                canvas.drawPath(this.edgePath, this.strokePaint);
            }
            // Painted after the stroke, the opaque mask covers everything outside the outline,
            // including the outer half of the stroke.
            canvas.drawPath(this.maskPath, this.fillPaint);
            this.surfaceHolder.unlockCanvasAndPost(canvas);
            // Posting the next frame is the last step, so the loop continues only while isDrawing
            // stays true and each frame completes.
            this.handler.post(this.drawRunnable);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this instance, so
     * frames run on that thread together with the preference callbacks.
     */
    public Handler handler = new Handler();

    /**
     * Returns 0 while locked, 1 once unlocked when drawing did not start locked, and otherwise a
     * ramp from the unlock moment.
     */
    private float getTransitionProgress() {
        if (this.isKeyguardLocked) {
            return 0.0f;
        }
        if (!this.wasLockedAtStart) {
            return 1.0f;
        }
        // The ramp lasts 120 ms if the unlock came within 200 ms of start, else 500 ms. For
        // example, an unlock 1 s after start, seen 250 ms later, gives 250 / 500 = 0.5.
        return Math.min(1.0f, ((float) ((System.nanoTime() - this.unlockTime) / 1000000)) / (this.unlockTime - this.startTime < 200000000L ? 120.0f : 500.0f));
    }

    @SuppressLint("WrongConstant")
    private void updateKeyguardState() {
        // unlockTime is stamped only on the locked-to-unlocked transition, so repeated calls while
        // unlocked leave it alone.
        if (((KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            this.isKeyguardLocked = true;
        } else if (this.isKeyguardLocked) {
            this.isKeyguardLocked = false;
            this.unlockTime = System.nanoTime();
        }
    }

    public void onResume() {
        super.onResume();
        // Each listener is detached while the switch is set to the real wallpaper state, so this
        // sync does not trigger applyEdgeWallpaper or setupLiveWallpaper.
        this.edgeBgSwitch.setOnCheckedChangeListener(null);
        this.edgeBgSwitch.setChecked(AppUtils.isLiveWallpaperActive(this.context));
        this.edgeBgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingPageActivity.this.applyEdgeWallpaper());
        this.liveWallpaperSwitch.setOnCheckedChangeListener(null);
        this.liveWallpaperSwitch.setChecked(AppUtils.isVideoWallpaperActive(this));
        this.liveWallpaperSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingPageActivity.this.setupLiveWallpaper());

    }

    public void onStart() {
        super.onStart();
    }

    public class FrameRunnable implements Runnable {
        public void run() {
            try {
                // Any exception in a frame is swallowed; because drawFrame posts the next frame
                // last, a failing frame ends the loop until setDrawing(true) runs again.
                drawFrame();
            } catch (Exception unused) {

            }
        }
    }

    public void setDrawing(boolean drawing) {
        this.isDrawing = drawing;
        if (drawing) {
            // Restarts the grow-in timing and records whether drawing began under the lock screen.
            this.startTime = System.nanoTime();
            updateKeyguardState();
            this.wasLockedAtStart = this.isKeyguardLocked;
            if (this.wasLockedAtStart) {
                this.unlockTime = 0;
            }
            this.handler.post(this.drawRunnable);
            return;
        }
        // Removes the pending frame; isDrawing being false also makes any frame still running
        // return without posting.
        this.handler.removeCallbacks(this.drawRunnable);
    }

    // Builds the rounded screen outline (with an optional notch at the top) and its inverse mask
    public void updateEdgePath() {
        float topRadius = (float) this.prefs.getInt(PreferenceKeys.RADIUS_TOP, 0);
        float bottomRadius = (float) this.prefs.getInt(PreferenceKeys.RADIUS_BOTTOM, 0);
        float notchHeight = (float) this.prefs.getInt(PreferenceKeys.NOTCH_HEIGHT, 0);
        // The stored notch width is half the notch, so it is doubled here.
        float notchWidth = (float) (this.prefs.getInt(PreferenceKeys.NOTCH_WIDTH, 0) * 2);
        float notchTopRadius = (float) this.prefs.getInt(PreferenceKeys.NOTCH_RADIUS_TOP, 0);
        float notchBottomRadius = (float) this.prefs.getInt(PreferenceKeys.NOTCH_RADIUS_BOTTOM, 0);
        // Two extra pixels of width and height push the outline's straight sides slightly past the
        // surface edges.
        float pathWidth = (float) (this.canvasWidth + 2);
        float pathHeight = (float) (this.canvasHeight + 2);
        // The straight top length between the corners. topSideLength is each side segment beside
        // the notch. For example, width 1082 with radius 70 and notch 200 gives topLength 942 and
        // topSideLength 371.
        float topLength = pathWidth - (topRadius + topRadius);
        float topSideLength = (topLength - notchWidth) / 2.0f;
        // The notch's bottom curve control shrinks as fullness grows: radius 40 with fullness 50
        // gives 20, and fullness 100 gives 0.
        float notchBottomControl = notchBottomRadius * (1.0f - (((float) this.prefs.getInt(PreferenceKeys.NOTCH_FULLNESS_BOTTOM, 0)) / 100.0f));
        this.edgePath = new Path();
        // Starts on the right side just below the top-right corner. With the offsets used, the
        // outline spans x from -1 to canvasWidth + 1 and y from -4 to canvasHeight - 2.
        this.edgePath.moveTo(pathWidth - 1f, topRadius - 4f);
        Log.e("AAA", "");
        this.edgePath.rQuadTo(0.0f, -topRadius, -topRadius, -topRadius);
        // The notch is drawn only in portrait and only when ENABLE_NOTCH is set.
        if (!this.isLandscape) {
            if(prefs.getBoolean(PreferenceKeys.ENABLE_NOTCH, false)) { //Notch
                // The notch branch's horizontal moves add up to 2 * topSideLength + notchWidth =
                // topLength, and it goes down and back up by notchHeight, so both branches end at
                // the same point.
                this.edgePath.rLineTo(-topSideLength + notchTopRadius, 0.0f);
                this.edgePath.rQuadTo(-notchTopRadius, 0.0f, -notchTopRadius, notchTopRadius);
                this.edgePath.rLineTo(0.0f, (notchHeight - notchTopRadius) - notchBottomRadius);
                this.edgePath.rQuadTo(-notchBottomControl, notchBottomRadius - notchBottomControl, -notchBottomRadius, notchBottomRadius);
                this.edgePath.rLineTo(-notchWidth + notchBottomRadius + notchBottomRadius, 0.0f);
                this.edgePath.rQuadTo(notchBottomControl - notchBottomRadius, -notchBottomControl, -notchBottomRadius, -notchBottomRadius);
                this.edgePath.rLineTo(0.0f, ((-notchHeight) + notchTopRadius) + notchBottomRadius);
                this.edgePath.rQuadTo(0.0f, -notchTopRadius, -notchTopRadius, -notchTopRadius);
                this.edgePath.rLineTo(-topSideLength + notchTopRadius, 0.0f);
            } else {
                this.edgePath.rLineTo(-topLength, 0.0f);
            }
        } else {
            this.edgePath.rLineTo(-topLength, 0.0f);
        }
        this.edgePath.rQuadTo(-topRadius, 0.0f, -topRadius, topRadius);
        // This becomes the straight side length: a height of 1920 plus 2, with both radii 70,
        // leaves 1782.
        pathHeight -= topRadius + bottomRadius;
        this.edgePath.rLineTo(0.0f, pathHeight);
        this.edgePath.rQuadTo(0.0f, bottomRadius, bottomRadius, bottomRadius);
        this.edgePath.rLineTo(pathWidth - (bottomRadius + bottomRadius), 0.0f);
        this.edgePath.rQuadTo(bottomRadius, 0.0f, bottomRadius, -bottomRadius);
        this.edgePath.rLineTo(0.0f, -pathHeight);
        // The last segment returns exactly to the start point, so close adds no visible edge.
        this.edgePath.close();
        this.maskPath = new Path(this.edgePath);
        // The inverse even-odd fill covers everything outside the outline, which drawFrame paints
        // black.
        this.maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        String colors = PreferenceHelper.getStringOrDefaultPalette(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
        // The gradient is rebuilt here so palette changes made through the theme keys recolor the
        // stroke.
        this.gradient = new SweepGradient((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(colors)), null);
        this.strokePaint.setShader(this.gradient);
    }

    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only keys that change the outline or the palette need a rebuild; thickness, speed
            // and image sliders are reread by drawFrame every frame.
            if (key.equals(PreferenceKeys.ENABLE_NOTCH)
                    || key.equals(PreferenceKeys.RADIUS_TOP)
                    || key.equals(PreferenceKeys.RADIUS_BOTTOM)
                    || key.equals(PreferenceKeys.NOTCH_WIDTH)
                    || key.equals(PreferenceKeys.NOTCH_HEIGHT)
                    || key.equals(PreferenceKeys.NOTCH_RADIUS_TOP)
                    || key.equals(PreferenceKeys.NOTCH_RADIUS_BOTTOM)
                    || key.equals(PreferenceKeys.NOTCH_FULLNESS_BOTTOM)
                    || key.equals(ThemeConstants.color1Key)
                    || key.equals(ThemeConstants.color2Key)
                    || key.equals(ThemeConstants.color3Key)
                    || key.equals(ThemeConstants.color4Key)
                    || key.equals(ThemeConstants.defaultColorThemeKey)) {
                synchronized (this) {
                    updateEdgePath();
                }
            } else if (key.equals(PreferenceKeys.HAS_NEW_IMAGE) && SettingPageActivity.this.prefs.getBoolean(PreferenceKeys.HAS_NEW_IMAGE, false)) {
                loadBackgroundImage();

            }
        }
    };

    public void loadBackgroundImage() {
        // Replaces the bitmap drawFrame uses; when no image is saved this can leave it null, which
        // hides the image.
        this.backgroundBitmap = new BackgroundImageLoader().loadBackground(getApplicationContext());
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the picker result; Glide decodes the chosen image asynchronously, and the
        // overlay stays visible until cropping finishes.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            try {
                Glide.with(this.context).asBitmap().load(data.getData()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        SettingPageActivity.this.layprogress.setVisibility(View.VISIBLE);
                        // The decoded bitmap goes to CropPageActivity through a static setter
                        // before it starts, and its result comes back with request code 11.
                        CropPageActivity.setSourceBitmap(bitmap, false);
                        Intent intent = new Intent(SettingPageActivity.this.context, CropPageActivity.class);
                        SettingPageActivity.this.startActivityForResult(intent, 11);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        SettingPageActivity.this.layprogress.setVisibility(View.GONE);
                        AppUtils.showToast(SettingPageActivity.this.context, "Image Issue");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                this.layprogress.setVisibility(View.GONE);
                AppUtils.showToast(this.context, "Image Issue");
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK && CropPageActivity.croppedBitmap != null) {
            try {
                this.layprogress.setVisibility(View.GONE);
                new BackgroundImageLoader().saveBackground(CropPageActivity.croppedBitmap, this.context);
            } catch (IOException e2) {
                e2.printStackTrace();
                AppUtils.showToast(this.context, "Image Issue");
            }
        } else {
            // Covers a cancelled picker or crop, a missing cropped bitmap and any other request
            // code, hiding the overlay.
            this.layprogress.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Nullable
    public WallpaperColors getWallpaperColors() {
        // Derives wallpaper colors from the decoded launcher icon; WallpaperColors needs API 27 or
        // higher.
        return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view, View itemView) {
        // The stored id comes from the clicked theme, not from the position, so it matches the id
        // - 1 lookup in setupThemeList only while ids follow list order.
        int id = this.listColor.get(position).getId();
        String colors = IntListCodec.INSTANCE.join(this.listColor.get(position).getTheme());
        Log.d("acmeData", "Data: " + colors);
        PreferenceHelper.putInt(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, id);
        // Writing the palette key fires preferenceListener, which rebuilds the path and gradient,
        // so the preview recolors at once.
        PreferenceHelper.putString(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, colors);
        this.themeAdapter.setSelectedThemeId(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeEvent themeEvent) {
        int themeId;

        // Only saved themes are handled; the list is rebuilt from the defaults and passed to the
        // adapter.
        if (themeEvent.isSaved()) {
            this.listColor = Theme.Companion.createThemeDefault(this);
            themeId = themeEvent.getThemeId();
            // A reset keeps the current selection and scroll position.
            if (!themeEvent.isReset()) {
                this.themeAdapter.setSelectedThemeId(themeId);
                this.listTheme.scrollToPosition(themeId - 1);
            }
            this.themeAdapter.updateTheme(this.listColor);
            // When the changed theme is the one in use, its palette is written again so the
            // preview picks up the new colors through preferenceListener.
            if (themeId == PreferenceHelper.getIntOrOne(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey)) {
                Theme theme = Theme.Companion.getThemeColorFromId(this, themeId);
                PreferenceHelper.putInt(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, themeId);
                PreferenceHelper.putString(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, IntListCodec.INSTANCE.join(theme.getTheme()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(TagHolder tagHolder) {
        // Acts only on events tagged with this screen's TAG and a non-zero value, which is the
        // DIALOG_* code given to showAds.
        if (!TextUtils.isEmpty(tagHolder.getTag()) && tagHolder.getValue() != 0 && tagHolder.getTag().equals(TAG)) {
            Intent intent;
            // The value selects the action an ad put off. Codes 1004 and 1001 act and return
            // inside their case; 1003 and 1005 fall through to startActivity below, and any other
            // value does nothing.
            switch (tagHolder.getValue()) {
                case DIALOG_LIVE_WALLPAPER /*1004*/:
                    intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this.context, MyWallpapaerService.class));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                case DIALOG_PICK_IMAGE /*1001*/:
                    AppUtils.openImagePicker(this, 10);
                    return;
                case DIALOG_LOAD_DATA /*1003*/:
                    intent = new Intent(this, HomeLiveWallpaperActivity.class);
                    break;
                case DIALOG_NOTIFICATION /*1005*/:
                    intent = new Intent(this, Main2Activity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each of the three codes re-runs its original action only when every permission was
        // granted; a denial does nothing, and other codes go to the superclass.
        if (requestCode != PERMISSION_REQUEST_WALLPAPER) {
            if (requestCode != PERMISSION_REQUEST_LIVE) {
                if (requestCode != PERMISSION_REQUEST_IMAGE) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else if (allGranted(grantResults)) {
                    pickImage();
                }
            } else if (allGranted(grantResults)) {
                setupLiveWallpaper();
            }
        } else if (allGranted(grantResults)) {
            applyEdgeWallpaper();
        }
    }

    public void onClickEdgeNotification(View view) {
        openNotificationPage();
    }

    public void onClickEdgeWallpaper(View view) {
        applyEdgeWallpaper();
        // onResume is called directly to re-sync both switches with the current wallpaper state
        // without firing their listeners.
        onResume();
    }

    public void onClickLiveWallpaper(View view) {
        setupLiveWallpaper();
        // Same re-sync as onClickEdgeWallpaper, after the live-wallpaper action.
        onResume();
    }

    public void onClickFeedback(View view) {
        FeedbackActions.INSTANCE.sendEmail(this);
    }

    public void onClickRate(View view) {
        startActivity(new Intent(this, RateActivity.class));
    }

    public void onClickPrivacy(View view) {
        // openWebsite reports failure by returning false, which shows the web-error toast.
        if (!FeedbackActions.INSTANCE.openWebsite(this.context)) {
            Toast.makeText(this.context, getString(R.string.error_web), Toast.LENGTH_SHORT).show();
        }
    }
}
