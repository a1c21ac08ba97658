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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * Settings screen that previews the edge light on a SurfaceView and writes every slider and switch
 * into shared preferences. It also starts the wallpaper, live data, image picker and notification
 * flows, each of which may first go through a full screen ad.
 */
public class SettingPageActivity extends BaseFragment implements ItemClickSupport.OnItemClickListener, ColorPickerDialogListener {
    public static final String TAG = "SettingPageActivity";
    public static final int PERMISSION_REQUEST_IMAGE = 110;
    public static final int PERMISSION_REQUEST_WALLPAPER = 102;
    public static final int PERMISSION_REQUEST_LIVE = 103;
    public static final int DIALOG_PICK_IMAGE = 1001;
    public static final int DIALOG_RESULT_CROP = 1002;
    public static final int DIALOG_LOAD_DATA = 1003;
    public static final int DIALOG_LIVE_WALLPAPER = 1004;
    public static final int DIALOG_NOTIFICATION = 1005;
    /**
     * Set from the display metrics in onCreate before any view is built. Static, so it keeps the
     * last value written by any instance.
     */
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH;
    public int canvasHeight;
    public ColorMatrixColorFilter colorFilter;
    public int canvasWidth;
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
    public boolean isDrawing;
    public boolean isLandscape;
    public boolean isKeyguardLocked;
    public long startTime = 0;
    public long unlockTime = 0;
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
     * Holds the instance itself. It is used as the Context in listeners, where a bare "this" would
     * be the anonymous listener.
     */
    public Context context = this;
    /**
     * Upper bound used to derive the notch seek bar maxima in setupSeekBarListeners. With 200, the
     * bottom width bar gets max 250 and the height bar gets max 150.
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
    public String[] wallpaperPermissions = {"android.permission.SET_WALLPAPER", "android.permission.WAKE_LOCK", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public String[] phonePermissions = {"android.permission.READ_PHONE_STATE"};
    /**
     * Posted to handler once per frame by drawFrame and setDrawing. Removing it from the handler
     * is what stops the loop.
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

    private void findViews() {
        topRadiusSeekBar = (SeekBar) findViewById(R.id.skTopRadius);
        bottomRadiusSeekBar = (SeekBar) findViewById(R.id.skBottomRadius);
        thicknessSeekBar = (SeekBar) findViewById(R.id.skThickness);
        speedSeekBar = (SeekBar) findViewById(R.id.skSpeed);
        imagePickButton = (ImageView) findViewById(R.id.btImage);
        edgeBgSwitch = (SwitchCompat) findViewById(R.id.swEdgeBg);
        liveWallpaperSwitch = (SwitchCompat) findViewById(R.id.swLiveBg);
        edgeNotificationSwitch = (SwitchCompat) findViewById(R.id.swNotification);
        notch = (SwitchCompat) findViewById(R.id.swNotch);
        edgeImageSwitch = (SwitchCompat) findViewById(R.id.swBackground);
        themeImage = (ImageView) findViewById(R.id.ivSettingTheme);
        listTheme = (RecyclerView) findViewById(R.id.listTheme);
        notchBox = (LinearLayout) findViewById(R.id.layoutSeekBarNotch);
        notchWidthSeekBar = (SeekBar) findViewById(R.id.skWidth);
        notchBottomWidthSeekBar = (SeekBar) findViewById(R.id.skWidthBottom);
        notchHeightSeekBar = (SeekBar) findViewById(R.id.skHeight);
        notchTopRadiusSeekBar = (SeekBar) findViewById(R.id.skNotchTopRadius);
        notchBottomRadiusSeekBar = (SeekBar) findViewById(R.id.skNotchBottomRadius);
        layprogress = (LinearLayout) findViewById(R.id.layprogress);

    }

    private void setupListeners() {
        this.layprogress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.imagePickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // 110 equals PERMISSION_REQUEST_IMAGE. When a request is needed, the picker opens
                // from onRequestPermissionsResult instead of here.
                if (AppUtils.checkPermissions(SettingPageActivity.this.context, SettingPageActivity.this.wallpaperPermissions, 110)) {
                    SettingPageActivity.launchImagePick(SettingPageActivity.this);
                }
            }
        });
        // This listener is replaced in onResume after the switch is set silently. Any change made
        // here must be made there too.
        this.edgeBgSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            SettingPageActivity.this.applyEdgeWallpaper();
        });
        this.liveWallpaperSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            SettingPageActivity.this.setupLiveWallpaper();
        });
        this.edgeNotificationSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            if (z) {
                // The feature is not offered yet, so a checked state is turned straight back off.
                // That second change re-enters this listener with z false, which does nothing.
                SettingPageActivity.this.edgeNotificationSwitch.setChecked(false);
                Toast.makeText(SettingPageActivity.this.context, SettingPageActivity.this.getString(R.string.coming_soon), 0).show();
            }
        });
        this.notch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                SettingPageActivity.this.setNotchVisible(z);
                PreferenceHelper.putBoolean(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "enablenotch", z);
            }
        });
        this.edgeImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Only a warning. The switch state and visibility are still applied, even when no
                // image has been saved yet.
                if (!(PreferenceHelper.getBoolean2(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "enableimage") || new BackgroundImageLoader().hasSavedImage(SettingPageActivity.this.context))) {
                    AppUtils.showToast(SettingPageActivity.this.context, "Please select background");
                }
                SettingPageActivity.this.setImageVisible(z);
                PreferenceHelper.putBoolean(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "enableimage", z);
            }
        });
    }

    public void setupSeekBarListeners() {
        this.thicknessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Each write fires preferenceListener. This key is not in its list, so the preview
                // reads it in drawFrame rather than rebuilding the path.
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "bordersize", i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Thickness : " + seekBar.getProgress());
            }
        });
        this.topRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "radiustop", i);
                Log.e("PPP", "Ctop : " + i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Ctop : " + seekBar.getProgress());
            }
        });
        this.bottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "radiusbottom", i);
                Log.e("PPP", "CBottom : " + i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "CBottom : " + seekBar.getProgress());
            }
        });
        this.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "cyclespeed", i);
                Log.e("PPP", "Speec : " + i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AAA", "Speed : " + seekBar.getProgress());
            }
        });
        this.notchWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Log.e("PPP", "seeknwt  :" + i);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "notchwidth", i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bar runs 0..notchWidthLimit+50. Its progress is stored raw as "nwbreal" and shifted
        // by -50 as "notchfullnessbottom". For example, progress 150 stores fullness 100, and 0
        // stores -50.
        this.notchBottomWidthSeekBar.setMax((this.notchWidthLimit + 50) / 1);
        this.notchBottomWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Log.e("PPP", "seeknwb  :" + i);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "nwbreal", i);
                // updateEdgePath reads this back as a percentage of the bottom notch radius. 100
                // removes the bottom curve's control offset and -50 makes it 1.5 times the radius.
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "notchfullnessbottom", (i * 1) - 50);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The height is shifted by +50, so the stored notch height never drops below 50. With
        // limit 200 the bar max is 150, so the stored height is 50..200. "realnheight" keeps the
        // raw progress for restoring the bar.
        this.notchHeightSeekBar.setMax((this.notchHeightLimit - 50) / 1);
        this.notchHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Log.e("PPP", "seekheight  :" + i);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "notchheight", (i * 1) + 50);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "realnheight", i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.notchTopRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Log.e("PPP", "seeknrt  :" + i);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "notchradiustop", i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.notchBottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Log.e("PPP", "seeknrb  :" + i);
                PreferenceHelper.putInt3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, "notchradiusbottom", i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens the custom theme dialog. Its result comes back through EventBus as a ThemeEvent,
        // handled in onThemeChanged.
        this.themeImage.setOnClickListener(view -> CustomThemeDialog.Companion.newInstance().show(getSupportFragmentManager(),CustomThemeDialog.Companion.getTAG()));
    }

    private void setupThemeList() {
        // The saved theme id is 1-based and is used as a list index after subtracting one. A
        // stored id larger than the list size would throw here.
        this.listColor = Theme.Companion.createThemeDefault(this);
        int intOrOne = PreferenceHelper.getIntOrOne(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey);

        this.selectedThemeColor = this.listColor.get(intOrOne - 1);

        // Seeds the gradient colours from the selected theme on first run. The surface code splits
        // this string and would otherwise get no colours.
        if (TextUtils.isEmpty(PreferenceHelper.getString3(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey))) {
            PreferenceHelper.putString(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, IntListCodec.INSTANCE.join(this.selectedThemeColor.getTheme()));
        }
        this.themeAdapter = new ThemeAdapter(this, this.listColor, this.selectedThemeColor.getId());
        // 0 is horizontal orientation.
        this.listTheme.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.listTheme.setHasFixedSize(true);
        this.listTheme.setAdapter(this.themeAdapter);
        // Scrolls to the saved theme using the same 0-based index as above.
        this.listTheme.scrollToPosition(intOrOne - 1);
        ItemClickSupport.get(this.listTheme).setOnItemClickListener(this);
    }

    public void setupSurface() {
        this.surfaceHolder = ((SurfaceView) findViewById(R.id.serfaceView)).getHolder();
        this.surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                // 2 is landscape. The canvas size is swapped so the path is built in portrait
                // space, and drawFrame rotates the canvas back by -90 degrees.
                if (SettingPageActivity.this.getResources().getConfiguration().orientation == 2) {//landscape
                    SettingPageActivity.this.canvasWidth = height;
                    SettingPageActivity.this.canvasHeight = width;
                    SettingPageActivity.this.isLandscape = true;
                } else {//portrait
                    SettingPageActivity.this.canvasWidth = width;
                    SettingPageActivity.this.canvasHeight = height;
                    SettingPageActivity.this.isLandscape = false;
                }
                // Paint flag 1 enables antialiasing. fillPaint is opaque black and covers
                // everything outside the edge path.
                fillPaint = new Paint(1);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(-16777216);
                strokePaint = new Paint(1);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(-1);
                imagePaint = new Paint();
                imagePaint.setColor(-1);
                saturationMatrix = new ColorMatrix();
                scaleMatrix = new ColorMatrix();
                // Both matrices start as identity here. drawFrame later overwrites the saturation
                // and concatenates the scale each frame.
                saturationMatrix.postConcat(scaleMatrix);
                colorFilter = new ColorMatrixColorFilter(saturationMatrix);
                imagePaint.setColorFilter(colorFilter);
                String string3 = PreferenceHelper.getString3(SettingPageActivity.this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
                SettingPageActivity settingActivity = SettingPageActivity.this;
                // The sweep is centred on the canvas. An empty colour string here would give
                // SweepGradient fewer than two colours, which it rejects.
                gradient = new SweepGradient(settingActivity.canvasWidth / 2, settingActivity.canvasHeight / 2, IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(string3)), null);
                strokePaint.setShader(gradient);
                prefs = SettingPageActivity.this.getSharedPreferences("com.carot.edgelivebackground", 0);
                // Registered on every surface change, always with the same listener object.
                // updateEdgePath needs prefs and the paints assigned above, so it must run after
                // them.
                SettingPageActivity.this.prefs.registerOnSharedPreferenceChangeListener(SettingPageActivity.this.preferenceListener);
                SettingPageActivity.this.updateEdgePath();
                SettingPageActivity.this.loadBackgroundImage();
            }

            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                SettingPageActivity.this.attachSurface(surfaceHolder);
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    public void setImageVisible(Boolean visible) {
        this.imagePickButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNotchVisible(Boolean visible) {
        this.notchBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the bundled asset image as the system wallpaper. The bitmap is recycled afterwards
     * whether setBitmap succeeded or not.
     */
    private void setStaticWallpaper() {
        Bitmap loadAsset = AppUtils.loadAssetBitmap(this.context, "bg/bg.jpg");
        try {
            WallpaperManager.getInstance(getApplicationContext()).setBitmap(loadAsset);
        } catch (IOException e) {
            AppUtils.showToast(this.context, "fail");
        }
        if (loadAsset != null) {
            loadAsset.recycle();
        }
    }

    /**
     * Returns false for an empty results array, which is a cancelled request. Otherwise only -1
     * (denied) counts as failure.
     */
    public boolean allGranted(@NonNull int[] iArr) {
        for (int i : iArr) {
            if (i == -1) {
                return false;
            }
        }
        return iArr.length > 0;
    }

    private void setupLiveWallpaper() {
        // API 21 and 22 are refused with a message and the switch is left off.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            Toast.makeText(this, R.string.content_bug_android_5, Toast.LENGTH_SHORT).show();
            // A check guarded on the switch being unchecked, so this setChecked(false) call never
            // changes it.
            if (!liveWallpaperSwitch.isChecked()) {
                this.liveWallpaperSwitch.setChecked(false);
            }
        } else if (AppUtils.checkPermissions(this.context, this.wallpaperPermissions, PERMISSION_REQUEST_LIVE)) {
            if (AppUtils.isDataLoaded(this)) {
                if (!AppUtils.isLiveWallpaperActive(this.context)) {
                    setStaticWallpaper();
                }
            } else if (!FullScreenAdsManager.getOrCreate(this).showAds("fullscreen", 6, TAG, DIALOG_LOAD_DATA)) {
                startActivity(new Intent(this, HomeLiveWallpaperActivity.class));
            }
        }
    }

    /**
     * Asks the system picker to set BorderlightWallpaperService when it is not already active.
     * When it is active and live data is not loaded, the static asset wallpaper is set instead.
     */
    private void applyEdgeWallpaper() {
        if (AppUtils.checkPermissions(this.context, this.wallpaperPermissions, PERMISSION_REQUEST_WALLPAPER)) {
            if (!AppUtils.isLiveWallpaperActive(this.context)) {
                // As with the other ad gates, a shown ad defers the picker to onDialogEvent with
                // DIALOG_LIVE_WALLPAPER.
                if (!FullScreenAdsManager.getOrCreate(this).showAds("fullscreen", 6, TAG, DIALOG_LIVE_WALLPAPER)) {
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this.context, MyWallpapaerService.class));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.context, e.getMessage(), 1).show();
                        return;
                    }
                }
                return;
            } else if (!AppUtils.isDataLoaded(this)) {
                setStaticWallpaper();
            }
            return;
        }
        return;
    }

    private void pickImage() {
        // The progress overlay stays visible until onActivityResult hides it. Request code 10 must
        // match the check there.
        this.layprogress.setVisibility(View.VISIBLE);
        if (!FullScreenAdsManager.getOrCreate(this).showAds("fullscreen", 6, TAG, DIALOG_PICK_IMAGE)) {
            AppUtils.openImagePicker(this, 10);
        }
    }

    private DialogFragment showRateDialog() {
        // Removes any rating dialog already shown under the same tag before showing a new one, so
        // only one is ever added.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.COMPANION.getTAG());
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        beginTransaction.addToBackStack((String) null);
        DialogFragment newInstance = new RatingDialogFragment();
        newInstance.show(beginTransaction, RatingDialogFragment.COMPANION.getTAG());
        return newInstance;
    }

    private void openNotificationPage() {
        if (!FullScreenAdsManager.getOrCreate(this).showAds("fullscreen", 6, TAG, DIALOG_NOTIFICATION)) {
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
        // Forwards picker results as IntPair events. This class has no subscriber for IntPair.
        EventBus.getDefault().post(new IntPair(dialogId, color));
    }

    public void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate to apply to the inflated views.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        // 1024 is the fullscreen window flag.
        getWindow().setFlags(1024, 1024);
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        findViews();
        setupThemeList();
        setupListeners();
        setupSeekBarListeners();
        // The seek bar progress is restored after the listeners are attached. Each restore
        // therefore writes the same values back into preferences.
        restoreProgress();
        restoreSwitchStates();
        // setupSurface only looks up the view and adds a callback. It runs here, on the main
        // thread, so the callback is in place before the surface can be created.
        runOnUiThread(new Runnable() {
            public void run() {
                SettingPageActivity.this.setupSurface();
            }
        });
        // Refreshes the theme adapter half a second after creation.
        new Handler().postDelayed(() -> themeAdapter.notifyDataSetChanged(), 500);
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            if (!liveWallpaperSwitch.isChecked()) {
                this.liveWallpaperSwitch.setChecked(false);
            }
            this.liveWallpaperSwitch.setEnabled(false);
            this.liveWallpaperSwitch.setClickable(false);
        } else {
            // On API 21 and 22 this whole branch is skipped, so no rating prompt, reminders or
            // EventBus registration happen there.
            if (RateManager.INSTANCE.shouldPrompt(this, "rate_show", 5)) {
                showRateDialog();
            }

            TaskExecutors.execute(() -> {
                // Cancels first so repeated launches keep a single scheduled reminder.
                ReminderManager.Companion.getInstance().clearNotificationUse(OpenNotificationReceiver.class, "com.reminder.android.OPEN_NOTIFICATION");
                ReminderManager.Companion.getInstance().setReminderUse(new int[]{R.string.notification_first, R.string.notification_second, R.string.notification_third}, OpenNotificationReceiver.class, "com.reminder.android.OPEN_NOTIFICATION");
            });

            // Guarded because registering the same subscriber twice throws in EventBus.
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
        boolean z = PreferenceHelper.getBoolean2(this.context, PreferenceKeys.PACKAGE_NAME, "enablenotch");
        this.notch.setChecked(z);
        setNotchVisible(z);
        restoreNotchProgress();
        z = PreferenceHelper.getBoolean2(this.context, PreferenceKeys.PACKAGE_NAME, "enableimage");
        this.edgeImageSwitch.setChecked(z);
        setImageVisible(z);
    }

    /**
     * Defaults here differ from the ones drawFrame and updateEdgePath use when reading prefs
     * directly. For example, cyclespeed defaults to 5 here and 10 there.
     */
    private void restoreProgress() {
        this.thicknessSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "bordersize", 20));
        this.topRadiusSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "radiustop", 70));
        this.bottomRadiusSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "radiusbottom", 70));
        this.speedSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "cyclespeed", 5));
    }

    private void restoreNotchProgress() {
        this.notchWidthSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "notchwidth", 100));
        // Defaults of 150 for "nwbreal" and 50 for "realnheight" match the stored values fullness
        // 100 and height 100.
        this.notchBottomWidthSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "nwbreal", 150));
        this.notchHeightSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "realnheight", 50));
        this.notchTopRadiusSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "notchradiustop", 0));
        this.notchBottomRadiusSeekBar.setProgress(PreferenceHelper.getInt2(this.context, PreferenceKeys.PACKAGE_NAME, "notchradiusbottom", 40));
    }

    /**
     * Called from surfaceCreated, which comes before surfaceChanged. canvasWidth and canvasHeight
     * may still be zero here, and surfaceChanged rebuilds the gradient with the real size.
     */
    public void attachSurface(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        String string3 = PreferenceHelper.getString3(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
        this.gradient = new SweepGradient((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(string3)), null);
        setDrawing(true);
    }


    /**
     * Linear blend from f to f2 by f3. For example, lerp(20, 40, 0.5) gives 30.
     */
    private float lerp(float f, float f2, float f3) {
        return ((f2 - f) * f3) + f;
    }

    public static void launchImagePick(SettingPageActivity settingsActivity) {
        settingsActivity.pickImage();
    }

    /**
     * Draws one preview frame and queues the next, so the loop runs for as long as isDrawing stays
     * true. Exceptions are swallowed by FrameRunnable, which also ends the loop.
     */
    public void drawFrame() {
        if (this.isDrawing) {
            updateKeyguardState();
            Canvas lockCanvas = this.surfaceHolder.lockCanvas();
            if (this.isLandscape) {
                Matrix matrix = new Matrix();
                matrix.preRotate(-90.0f);
                // Rotating -90 degrees maps portrait x to negative landscape y. Translating by
                // canvasWidth brings it back on screen.
                matrix.postTranslate(0.0f, (float) this.canvasWidth);
                lockCanvas.setMatrix(matrix);
            }
            // Milliseconds since drawing started, less a 300 ms delay, so the first frames come
            // out negative.
            int nanoTime = (int) ((System.nanoTime() - (this.startTime + 300000000)) / 1000000);
            // The width is blended between the locked and unlocked values, then grown in with an
            // overshoot over one second. Negative time is clamped to 0, so the stroke starts at
            // width 0.
            float lerp = lerp((float) this.prefs.getInt("bordersizelockscreen", 20), (float) this.prefs.getInt("bordersize", 20), getTransitionProgress()) * new OvershootInterpolator().getInterpolation(((float) Math.max(Math.min(nanoTime, 1000), 0)) / 1000.0f);
            lockCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Boolean useImage = this.prefs.getBoolean("enableimage", false);
            if (this.backgroundBitmap != null && useImage) {
                float width = (float) ((this.canvasWidth - this.backgroundBitmap.getWidth()) / 2);
                float height = (float) ((this.canvasHeight - this.backgroundBitmap.getHeight()) / 2);
                // The desaturation percentage becomes a saturation factor. For example, 50 gives
                // 0.5 and 100 gives 0 (grey).
                float rawlockatd = 1.0f - (((float) this.prefs.getInt("imagedesaturationlocked", 50)) / 100.0f);
                float rawunlockatd = 1.0f - (((float) this.prefs.getInt("imagedesaturationunlocked", 50)) / 100.0f);
                float a = lerp(((float) this.prefs.getInt("imagevisibilitylocked", 50)) / 100.0f, ((float) this.prefs.getInt("imagevisibilityunlocked", 50)) / 100.0f, getTransitionProgress());
                this.saturationMatrix.setSaturation(lerp(rawlockatd, rawunlockatd, getTransitionProgress()));
                this.scaleMatrix.setScale(a, a, a, 1.0f);
                // postConcat accumulates onto saturationMatrix, but setSaturation above resets it
                // each frame first. The filter copies its matrix, so each frame gets a new one.
                this.saturationMatrix.postConcat(new ColorMatrix(this.scaleMatrix));
                this.imagePaint.setColorFilter(new ColorMatrixColorFilter(this.saturationMatrix));
                lockCanvas.drawBitmap(this.backgroundBitmap, width, height, this.imagePaint);
            }
            double d = (double) nanoTime;
            // The rotation period grows with a lower speed. For example, speed 10 gives 11^1.3,
            // about 22.6, so the gradient turns about 44 degrees per second. Speed 21 would make
            // pow 0 and divide by zero.
            double pow = Math.pow((double) (21.0f - ((float) this.prefs.getInt("cyclespeed", 10))), 1.3d);
            Double.isNaN(d);
            Double.isNaN(d);
            Matrix matrix2 = new Matrix();
            matrix2.preRotate((float) (d / pow), (float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2));
            this.gradient.setLocalMatrix(matrix2);
            this.strokePaint.setStrokeWidth(lerp);
            // A near-zero stroke width is skipped because width 0 would draw a hairline.
            if (lerp > 0.001f) {
                lockCanvas.drawPath(this.edgePath, this.strokePaint);
            }
            // The inverse mask is drawn last so everything outside the rounded outline stays
            // black, including any part of the image.
            lockCanvas.drawPath(this.maskPath, this.fillPaint);
            this.surfaceHolder.unlockCanvasAndPost(lockCanvas);
            this.handler.post(this.drawRunnable);
        }
    }

    public Handler handler = new Handler();

    /**
     * Returns 0 while locked and 1 when drawing started unlocked. After an unlock, it ramps to 1
     * over 120 ms if the unlock came within 200 ms of the start, otherwise over 500 ms.
     */
    private float getTransitionProgress() {
        if (this.isKeyguardLocked) {
            return 0.0f;
        }
        if (!this.wasLockedAtStart) {
            return 1.0f;
        }
        return Math.min(1.0f, (((float) ((System.nanoTime() - this.unlockTime) / 1000000)) * 1.0f) / (this.unlockTime - this.startTime < ((long) 200000000) ? 120.0f : 500.0f));
    }

    @SuppressLint("WrongConstant")
    private void updateKeyguardState() {
        // Only the locked-to-unlocked transition records unlockTime. Staying unlocked leaves it
        // untouched.
        if (((KeyguardManager) getApplicationContext().getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            this.isKeyguardLocked = true;
        } else if (this.isKeyguardLocked) {
            this.isKeyguardLocked = false;
            this.unlockTime = System.nanoTime();
        }
    }

    public void onResume() {
        super.onResume();
        // The listeners are detached while the switches are synced to the real state. Otherwise
        // setChecked would start the wallpaper flows.
        this.edgeBgSwitch.setOnCheckedChangeListener(null);
        this.edgeBgSwitch.setChecked(AppUtils.isLiveWallpaperActive(this.context));
        this.edgeBgSwitch.setOnCheckedChangeListener((compoundButton, z) -> SettingPageActivity.this.applyEdgeWallpaper());
        this.liveWallpaperSwitch.setOnCheckedChangeListener(null);
        this.liveWallpaperSwitch.setChecked(AppUtils.isDataLoaded(this));
        this.liveWallpaperSwitch.setOnCheckedChangeListener((compoundButton, z) -> SettingPageActivity.this.setupLiveWallpaper());

    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Any exception, such as a null canvas after the surface is gone, ends the frame loop quietly.
     */
    public class FrameRunnable implements Runnable {
        public void run() {
            try {
                drawFrame();
            } catch (Exception unused) {

            }
        }
    }

    /**
     * Starting resets the animation clock and records whether the screen was locked. Stopping only
     * removes the queued frame.
     */
    public void setDrawing(boolean z) {
        this.isDrawing = z;
        if (z) {
            this.startTime = System.nanoTime();
            updateKeyguardState();
            this.wasLockedAtStart = this.isKeyguardLocked;
            if (this.wasLockedAtStart) {
                this.unlockTime = 0;
            }
            this.handler.post(this.drawRunnable);
            return;
        }
        this.handler.removeCallbacks(this.drawRunnable);
    }

    // Builds the rounded screen outline (with an optional notch at the top) and its inverse mask
    public void updateEdgePath() {
        float f = (float) this.prefs.getInt("radiustop", 0);
        float f2 = (float) this.prefs.getInt("radiusbottom", 0);
        float f3 = (float) this.prefs.getInt("notchheight", 0);
        // The stored notch width is half the full width.
        float f4 = (float) (this.prefs.getInt("notchwidth", 0) * 2);
        float f5 = (float) this.prefs.getInt("notchradiustop", 0);
        float f6 = (float) this.prefs.getInt("notchradiusbottom", 0);
        // Two pixels are added to each dimension, and the path starts one pixel right of the edge,
        // so the outline runs just outside the visible canvas.
        float f7 = (float) (this.canvasWidth + 2);
        float f8 = (float) (this.canvasHeight + 2);
        // The straight top length between the corners. f10 is each side segment beside the notch.
        // For example, width 1082 with radius 70 and notch 200 gives f9 942 and f10 371.
        float f9 = f7 - (f + f);
        float f10 = (f9 - f4) / 2.0f;
        // The control point offset for the bottom notch curve. Fullness 0 keeps the full radius,
        // and 100 makes the curve a straight diagonal.
        float f11 = f6 * (1.0f - (((float) this.prefs.getInt("notchfullnessbottom", 0)) / 100.0f));
        this.edgePath = new Path();
        // The path starts on the right edge, 4 px above where the top-right curve begins.
        this.edgePath.moveTo(f7 - 1f, f - 4f);
        Log.e("AAA", "");
        this.edgePath.rQuadTo(0.0f, -f, -f, -f);
        // The notch is drawn only in portrait, since the landscape path would put it on the wrong
        // edge.
        if (!this.isLandscape) {
            if(prefs.getBoolean("enablenotch", false)) { //Notch
                this.edgePath.rLineTo(-f10 + f5, 0.0f);
                this.edgePath.rQuadTo(-f5, 0.0f, -f5, f5);
                // The vertical drop is the notch height less both radii, so a height below their
                // sum reverses the direction.
                this.edgePath.rLineTo(0.0f, (f3 - f5) - f6);
                this.edgePath.rQuadTo(-f11, f6 - f11, -f6, f6);
                this.edgePath.rLineTo(-f4 + f6 + f6, 0.0f);
                this.edgePath.rQuadTo(f11 - f6, -f11, -f6, -f6);
                this.edgePath.rLineTo(0.0f, ((-f3) + f5) + f6);
                this.edgePath.rQuadTo(0.0f, -f5, -f5, -f5);
                this.edgePath.rLineTo(-f10 + f5, 0.0f);
            } else {
                this.edgePath.rLineTo(-f9, 0.0f);
            }
        } else {
            this.edgePath.rLineTo(-f9, 0.0f);
        }
        this.edgePath.rQuadTo(-f, 0.0f, -f, f);
        // The straight side length, after removing the top and bottom corner radii.
        f8 -= f + f2;
        this.edgePath.rLineTo(0.0f, f8);
        this.edgePath.rQuadTo(0.0f, f2, f2, f2);
        this.edgePath.rLineTo(f7 - (f2 + f2), 0.0f);
        this.edgePath.rQuadTo(f2, 0.0f, f2, -f2);
        this.edgePath.rLineTo(0.0f, -f8);
        this.edgePath.close();
        this.maskPath = new Path(this.edgePath);
        // Inverse fill makes the mask cover everything outside the outline.
        this.maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        String string3 = PreferenceHelper.getString3(this, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey);
        this.gradient = new SweepGradient((float) (this.canvasWidth / 2), (float) (this.canvasHeight / 2), IntListCodec.INSTANCE.toIntArray(IntListCodec.INSTANCE.split(string3)), null);
        this.strokePaint.setShader(this.gradient);
    }

    /**
     * Rebuilds the path for any key it depends on. Other keys such as bordersize and cyclespeed
     * are read live in drawFrame.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            if (str.equals("enablenotch")
                    || str.equals("radiustop")
                    || str.equals("radiusbottom")
                    || str.equals("notchwidth")
                    || str.equals("notchheight")
                    || str.equals("notchradiustop")
                    || str.equals("notchradiusbottom")
                    || str.equals("notchfullnessbottom")
                    || str.equals(ThemeConstants.color1Key)
                    || str.equals(ThemeConstants.color2Key)
                    || str.equals(ThemeConstants.color3Key)
                    || str.equals(ThemeConstants.color4Key)
                    || str.equals(ThemeConstants.defaultColorThemeKey)) {
                // This locks the listener object, not the activity. drawFrame does not take the
                // lock.
                synchronized (this) {
                    updateEdgePath();
                }
            } else if (str.equals("hasnewimage") && SettingPageActivity.this.prefs.getBoolean("hasnewimage", false)) {
                loadBackgroundImage();

            }
        }
    };

    public void loadBackgroundImage() {
        this.backgroundBitmap = new BackgroundImageLoader().loadBackground(getApplicationContext());
    }

    public void onActivityResult(int reqCode, int result, @Nullable Intent data) {
        super.onActivityResult(reqCode, result, data);
        // 10 is the picker result. The image is loaded with Glide and handed to CropPageActivity
        // through a static field, because a bitmap is not passed in the intent.
        if (reqCode == 10 && result == -1 && data != null) {
            try {
                Glide.with(this.context).asBitmap().load(data.getData()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        SettingPageActivity.this.layprogress.setVisibility(View.VISIBLE);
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
        } else if (reqCode == 11 && result == -1 && CropPageActivity.croppedBitmap != null) {
            try {
                this.layprogress.setVisibility(View.GONE);
                new BackgroundImageLoader().saveBackground(CropPageActivity.croppedBitmap, this.context);
            } catch (IOException e2) {
                e2.printStackTrace();
                AppUtils.showToast(this.context, "Image Issue");
            }
        } else {
            this.layprogress.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = 27)
    @Nullable
    public WallpaperColors getWallpaperColors() {
        return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view, View view2) {
        int id = this.listColor.get(position).getId();
        StringBuilder sb = new StringBuilder();
        sb.append("Data: ");
        String join = IntListCodec.INSTANCE.join(this.listColor.get(position).getTheme());
        sb.append(join);
        Log.d("acmeData", sb.toString());
        // The theme id and colour string are written together. The colour write triggers
        // updateEdgePath through preferenceListener.
        PreferenceHelper.putInt2(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, id);
        PreferenceHelper.putString(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, join);
        this.themeAdapter.updateThemeEnable(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeEvent themeEvent) {
        int themeId;

        if (themeEvent.isSaved()) {
            this.listColor = Theme.Companion.createThemeDefault(this);
            themeId = themeEvent.getThemeId();
            // A reset keeps the adapter selection unchanged.
            if (!themeEvent.isReset()) {
                this.themeAdapter.updateThemeEnable(themeId);
                this.listTheme.scrollToPosition(themeId - 1);
            }
            this.themeAdapter.updateTheme(this.listColor);
            // The stored colours are rewritten only when the edited theme is the current
            // selection.
            if (themeId == PreferenceHelper.getIntOrOne(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey)) {
                Theme themeColorFromId = Theme.Companion.getThemeColorFromId(this, themeId);
                PreferenceHelper.putInt2(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, themeId);
                PreferenceHelper.putString(this.context, PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, IntListCodec.INSTANCE.join(themeColorFromId.getTheme()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(TagHolder tagHolder) {
        // Ads report back with this class's TAG and the dialog code that was passed to showAds.
        // Events for other tags or with value 0 are ignored.
        if (!TextUtils.isEmpty(tagHolder.getTag()) && tagHolder.getValue() != 0 && tagHolder.getTag().equals(TAG)) {
            Intent intent;
            switch (tagHolder.getValue()) {
                case DIALOG_LIVE_WALLPAPER /*1004*/:
                    intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this.context, MyWallpapaerService.class));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.context, e.getMessage(), 1).show();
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

    /**
     * The request codes are PERMISSION_REQUEST_WALLPAPER, PERMISSION_REQUEST_LIVE and
     * PERMISSION_REQUEST_IMAGE. Each action is retried only when all of its permissions are
     * granted.
     */
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (i != 102) {
            if (i != 103) {
                if (i != 110) {
                    super.onRequestPermissionsResult(i, strArr, iArr);
                } else if (allGranted(iArr)) {
                    pickImage();
                }
            } else if (allGranted(iArr)) {
                setupLiveWallpaper();
            }
        } else if (allGranted(iArr)) {
            applyEdgeWallpaper();
        }
    }

    public void onClickEdgeNotification(View view) {
        openNotificationPage();
    }

    public void onClickEdgeWallpaper(View view) {
        applyEdgeWallpaper();
        // Calls onResume directly to resync the switch states with the system right after the
        // action.
        onResume();
    }

    public void onClickLiveWallpaper(View view) {
        setupLiveWallpaper();
        onResume();
    }

    public void onClickFeedback(View view) {
        FeedbackActions.INSTANCE.sendEmail(this);
    }

    public void onClickRate(View view) {
        startActivity(new Intent(this, RateActivity.class));
    }

    public void onClickPrivacy(View view) {
        if (!FeedbackActions.INSTANCE.openWebsite(this.context)) {
            Toast.makeText(this.context, getString(R.string.error_web), 0).show();
        }
    }
}
