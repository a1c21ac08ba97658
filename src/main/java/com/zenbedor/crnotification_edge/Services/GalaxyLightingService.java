/*
 * Runs as a started service that owns two overlay windows drawn over other apps: the edge lighting
 * view and a full-screen rounded-corner view. Intents from GalaxyNotificationService and
 * GalaxyNotificationReceiver arrive in onStartCommand. Their action decides whether the edge view
 * is added, restarted or removed, or whether the rounded-corner view is added, restyled or
 * removed, and the current choices are read from EdgeSettings each time. Both windows are sized
 * from the real display size and shifted right by the navigation bar height when the bar is
 * treated as being on the left, and they are resized again on configuration changes. The
 * layoutParams field is shared: each params builder overwrites it, and updateRoundedCornerView
 * reuses whatever it holds. From API 26 the service keeps a minimal foreground notification until
 * both features are disabled.
 */
package com.zenbedor.crnotification_edge.Services;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.core.app.NotificationCompat;

import edge.lighting.app.R;
import app.ui2.RoundedOverlayView;
import app.dordavo.edge.DordaVoView;
import app.dordavo.EdgeSettings;
import app.dordavo.EdgeServiceHelper;

import com.zenbedor.crnotification_edge.LockScreenActivity;

public class GalaxyLightingService extends Service {
    public LayoutInflater inflater;
    public DordaVoView edgeView;
    public WindowManager windowManager;
    /**
     * A fresh 0 to 1 animator is created in onCreate and in each onStartCommand. It is handed,
     * together with animationListener, to each DordaVoView built after that.
     */
    public ValueAnimator animator;
    // foreground notification, shown from oreo on
    public Notification notification;
    public NotificationManager notificationManager;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public NotificationCompat.Builder builder;
    public String channelId = "my_channel";
    /**
     * The same id is used for startForeground and for every cancel call, so all of them act on one
     * notification.
     */
    public int notificationId = 999;
    public int startId = 101;
    public EdgeSettings settings;
    public RoundedOverlayView roundedCornerView;
    public final String tag = GalaxyLightingService.class.getSimpleName();
    /**
     * Fades from full to 10% opacity. Duration 300 ms, start offset 50 ms and fill-after are set
     * in onCreate and set again on every command.
     */
    public AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.1f);
    /**
     * When the edge animation ends, the fade is started on the view and the view is then detached
     * at once through removeEdgeView. The next showEdgeView therefore adds a new view.
     */
    public AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            if (fadeAnimation != null && edgeView != null) {
                edgeView.startAnimation(fadeAnimation);
            }
            removeEdgeView();
            super.onAnimationEnd(animator);
        }
    };
    /**
     * Tracks whether edgeView is attached to the window manager; removeEdgeView() and
     * showEdgeView(boolean) use it to decide between remove, reuse and add.
     */
    public boolean edgeViewAdded = false;
    public CharSequence channelName = "Channel name";

    /**
     * Does nothing unless the view is recorded as attached. On success the reference is dropped
     * and the flag cleared, so showEdgeView builds a fresh view next time. If removeView throws,
     * the flag stays true and edgeView keeps its value, so a later call tries the removal again.
     */
    public void removeEdgeView() {
        if (edgeViewAdded && edgeView != null && windowManager != null) {
            try {
                windowManager.removeView(edgeView);
                edgeView.setVisibility(View.GONE);
                edgeView = null;
                edgeViewAdded = false;
            } catch (Exception e) {
                edgeViewAdded = true;
                e.printStackTrace();
            }
        }
    }

    /**
     * An attached view is restarted in place with the new mode, and otherwise a new view is
     * created and attached. In this class edgeViewAdded is true only while edgeView is non-null,
     * because edgeView is cleared only right before the flag is cleared.
     */
    public void showEdgeView(boolean incomingCall) {
        if (edgeViewAdded) {
            edgeView.start(incomingCall);
        } else {
            addEdgeView(incomingCall);
        }

    }

    /**
     * Does nothing until onCreate or onStartCommand has set windowManager and context. If addView
     * throws, the flag stays false, so the next show builds and adds yet another view.
     */
    private void addEdgeView(boolean incomingCall) {
        if (windowManager != null && context != null) {
            Log.i("onConfigurationChanged", "setDordaVoView: ");
            this.edgeView = new DordaVoView(this.context, this.animationListener, this.animator, incomingCall);

            try {
                windowManager.addView(this.edgeView, this.createEdgeParams());
                edgeViewAdded = true;
            } catch (Exception e) {
                edgeViewAdded = false;
            }

        }
    }

    /**
     * Before API 23 the overlay permission is granted at install, so only newer versions ask
     * Settings.
     */
    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.context);
    }

    /**
     * This is a start-only service; binding is refused by returning null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Resizes both attached windows after rotation or another configuration change. The
     * rounded-corner update runs first, while layoutParams still holds its previous object,
     * because createEdgeParams below replaces that field.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateRoundedCornerView();
        int[] screenSize = getScreenSize(context);
        if (edgeViewAdded && edgeView != null && windowManager != null) {
            // params and this.layoutParams are the same object here, since createEdgeParams
            // returns the field it has just set. The width and height assigned below therefore
            // land in params.
            WindowManager.LayoutParams params = this.createEdgeParams();
            this.layoutParams.width = screenSize[0];
            this.layoutParams.height = screenSize[1];
            // In the rotation that isNavigationBarOnLeft(Context) checks for, the window is shifted
            // right by the navigation bar height.
            if (isNavigationBarOnLeft(this.context)) {
                params.x = getNavigationBarHeight(this.context);
            } else {
                params.x = 0;
            }

            windowManager.updateViewLayout(this.edgeView, params);
        }
    }

    /**
     * Attaches the rounded-corner view sized to the whole display. If the view is already
     * attached, nothing is added.
     */
    private void addRoundedCornerView() {
        if (this.windowManager != null && this.context != null && this.roundedCornerView == null) {
            Log.e("ffff", "initAfterCapturedLayout: ");
            // Built with the stored radius, color and opacity. Later setting changes are pushed
            // into this same instance by onStartCommand.
            this.roundedCornerView = new RoundedOverlayView(this.context, this.settings.getRadiusRound(), this.settings.getRoundColor(), this.settings.getOpacityRound());
            this.windowManager.addView(this.roundedCornerView, this.createRoundedCornerParams());
        }

    }

    /**
     * Redraws the rounded-corner view and resizes its window to the current real display size.
     * When layoutParams is null, a full set of params is built; otherwise the existing object is
     * resized in place. Example: after turning to rotation 270 on a device with a 126 px
     * navigation bar, x becomes 126, and in any other rotation it goes back to 0.
     */
    private void updateRoundedCornerView() {
        if (this.roundedCornerView != null && this.windowManager != null) {
            this.roundedCornerView.invalidate();
            if (this.layoutParams == null) {
                this.layoutParams = this.createRoundedCornerParams();
            } else {
                int[] screenSize = getScreenSize(this.context);
                this.layoutParams.width = screenSize[0];
                this.layoutParams.height = screenSize[1];
                if (isNavigationBarOnLeft(this.context)) {
                    this.layoutParams.x = getNavigationBarHeight(this.context);
                } else {
                    this.layoutParams.x = 0;
                }
            }

            this.windowManager.updateViewLayout(this.roundedCornerView, this.layoutParams);
        }

    }

    /**
     * Params for the rounded-corner overlay: full screen, pinned top-left, translucent. From API
     * 26 on, TYPE_APPLICATION_OVERLAY replaces the type given in the constructor, because overlay
     * windows must use it there.
     */
    private WindowManager.LayoutParams createRoundedCornerParams() {
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 4719416, PixelFormat.TRANSLUCENT);
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // x keeps its default of 0 unless the bar is treated as being on the left.
        if (isNavigationBarOnLeft(this.context)) {
            this.layoutParams.x = getNavigationBarHeight(this.context);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // MATCH_PARENT is replaced by the real display size in the current orientation. For
        // example, a 1080x2340 panel held in landscape gives a window 2340 wide and 1080 high.
        int[] screenSize = getScreenSize(this.context);
        this.layoutParams.width = screenSize[0];
        this.layoutParams.height = screenSize[1];
        return this.layoutParams;
    }

    /**
     * Same as createRoundedCornerParams(), but before API 26 the type becomes TYPE_SYSTEM_ERROR
     * when the package lookup succeeds and the keyguard is showing, so the edge view can appear
     * over the lock screen.
     */
    private WindowManager.LayoutParams createEdgeParams() {
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 4719416, PixelFormat.TRANSLUCENT);
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        if (isNavigationBarOnLeft(this.context)) {
            this.layoutParams.x = getNavigationBarHeight(this.context);
        }

        if (isPackageInstalled(this.context.getPackageName(), this.context) && Build.VERSION.SDK_INT < 26 && isLockScreen(this.context)) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        int[] screenSize = getScreenSize(this.context);
        this.layoutParams.width = screenSize[0];
        this.layoutParams.height = screenSize[1];
        return this.layoutParams;
    }

    /**
     * Prepares the same state as onStartCommand. From API 26 it then creates a minimum-importance
     * channel and puts the service in the foreground with an ongoing notification under
     * notificationId.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate() {
        super.onCreate();
        context = this;
        this.settings = new EdgeSettings(this);
        this.windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        this.inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.fadeAnimation.setDuration(300L);
        this.fadeAnimation.setStartOffset(50L);
        this.fadeAnimation.setFillAfter(true);
        //check if api level greater or equal to oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            notification = new NotificationCompat.Builder(this, channelId).setOngoing(true).setSmallIcon(R.drawable.notification_icon).setContentTitle("service").build();
            Log.i("onCreate", "onCreate: sssss");
            startForeground(notificationId, notification);

        }
    }

    /**
     * Cancels the foreground notification by its id and leaves the foreground state, removing the
     * notification. Below API 26 no notification was posted, so nothing is done.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.notificationManager == null) {
                this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            this.notificationManager.cancel(this.notificationId);
            stopForeground(true);
        }
    }

    /**
     * Dispatches on the intent action. Settings, window manager and animator are re-read on every
     * command, so each action works on the latest stored preferences and edge views created later
     * get a fresh animator. A null intent, which the default sticky return value allows on a
     * restart, skips every action.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.context = this;
        this.settings = new EdgeSettings(this);
        this.windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        this.inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.fadeAnimation.setDuration(300L);
        this.fadeAnimation.setStartOffset(50L);
        this.fadeAnimation.setFillAfter(true);
        Boolean open_lock;
        if (intent != null) {
            String action = intent.getAction();
            Log.d("onStartCommand", "onStartCommand: " + action.hashCode());
            switch (action) {
                case EdgeServiceHelper.ACTION_IN_COMING_NOTIFICATION:

                    open_lock = intent.getBooleanExtra(EdgeServiceHelper.LOCK_SCREEN_OPEN_ACTION, false);
                    // GalaxyNotificationService sets this extra only when the notification arrived
                    // with the screen off or locked. In that case the lock screen activity is
                    // started in a new task before the edge view is shown.
                    if (open_lock) {

                        Intent lockScreenIntent = new Intent(this, LockScreenActivity.class);
                        lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(lockScreenIntent);

                    }
                    // false selects notification mode. An edge view that is already attached
                    // restarts instead of a second one being stacked.
                    this.showEdgeView(false);
                    break;

                case EdgeServiceHelper.ACTION_IN_COMING_CALL:

                    // The receiver sends true while a call is ringing with call lighting enabled,
                    // and false for the other phone states. The view is therefore removed once the
                    // call is answered or ends.
                    if (intent.getBooleanExtra("ACTION_IN_COMING_CALL", false)) {
                        this.showEdgeView(true);

                    } else {
                        this.removeEdgeView();
                    }
                    break;

                case EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS:

                    // Switching edge lighting off removes the view and may stop the whole service,
                    // while switching it on shows the view at once.
                    if (!this.settings.isEdgeSwitchEnabled()) {
                        this.removeEdgeView();
                        this.stopWhenAllDisabled();
                    } else {
                        this.showEdgeView(false);
                    }
                    break;

                case EdgeServiceHelper.ACTION_SET_ROUNDED_VIEW:

                    Log.i("roundedCornerLayout", "onStartCommand: " + this.settings.isRoundCornerSwitchEnable());
                    // Switching rounded corners off detaches the view and may stop the service.
                    // Switching them on adds the view only if none is attached yet.
                    if (!this.settings.isRoundCornerSwitchEnable()) {
                        this.removeRoundedCornerView();
                        this.stopWhenAllDisabled();
                    } else {
                        this.addRoundedCornerView();

                    }
                    break;

                case EdgeServiceHelper.ACTION_SET_ROUNDED_OPACITY:

                    // Each style change below applies only to a view that already exists while the
                    // feature is on. The new value is pushed into the view and its window is laid
                    // out again.
                    if (this.settings.isRoundCornerSwitchEnable() && this.roundedCornerView != null) {
                        this.roundedCornerView.setOpacity(this.settings.getOpacityRound());
                        this.updateRoundedCornerView();

                    }
                    break;
                case EdgeServiceHelper.ACTION_SET_ROUNDED_RADIUS:

                    Log.i("roundedCornerLayout", "onStartCommand: " + this.settings.isRoundCornerSwitchEnable());
                    if (this.settings.isRoundCornerSwitchEnable() && this.roundedCornerView != null) {
                        this.roundedCornerView.setCornerRadius(this.settings.getRadiusRound());
                        this.updateRoundedCornerView();

                    }
                    break;
                case EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR1:
                    if (this.settings.isRoundCornerSwitchEnable() && this.roundedCornerView != null) {
                        this.roundedCornerView.setColor(this.settings.getRoundColor());
                        this.updateRoundedCornerView();

                    }
                    break;

                case EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR2:
                    if (this.settings.isRoundCornerSwitchEnable()) {
                        // Unlike the opacity case below, this change is applied only when the view
                        // already has a background drawable.
                        if (this.roundedCornerView != null && this.roundedCornerView.getBackground() != null) {
                            this.roundedCornerView.setBackgroundColor(this.settings.getScreenRoundColor());
                            this.roundedCornerView.getBackground().setAlpha(this.settings.getOpacityScreenRound());
                            this.updateRoundedCornerView();
                        }


                    }

                    break;
                case EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR_OPACITY:
                    if (this.settings.isRoundCornerSwitchEnable() && this.roundedCornerView != null) {
                        if (this.roundedCornerView.getBackground() != null) {
                            this.roundedCornerView.getBackground().setAlpha(this.settings.getOpacityScreenRound());
                        } else {
                            this.roundedCornerView.setBackgroundColor(this.settings.getScreenRoundColor());
                            this.roundedCornerView.getBackground().setAlpha(this.settings.getOpacityScreenRound());
                        }
                        this.updateRoundedCornerView();

                    }

                    break;
                default:
                    // this action is only known by its hash code; restart the edge lighting
                    if (action.hashCode() == 2055532950 && this.settings.isEdgeSwitchEnabled()) {
                        this.removeEdgeView();
                        Log.e("ffff", "removeDordaVo fail " + edgeViewAdded);
                        // The old view is removed first so that edgeViewAdded is false and
                        // showEdgeView builds a new one. The show is posted 100 ms later on a
                        // handler for this thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GalaxyLightingService.this.showEdgeView(false);
                            }
                        }, 100L);
                    }
                    break;

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * On success the reference is cleared so addRoundedCornerView can attach a new view. On
     * failure the reference is kept.
     */
    private void removeRoundedCornerView() {
        Log.e("removeDordaVo", "removeDordaVo fail " + this.roundedCornerView);
        if (this.roundedCornerView != null && this.windowManager != null) {
            try {
                this.windowManager.removeView(this.roundedCornerView);
                this.roundedCornerView = null;
            } catch (Exception e) {
                Log.e(this.tag, "removeDordaVo fail " + e.toString());
            }

        }
    }

    /**
     * Stops the foreground service once neither rounded corners nor edge lighting is enabled; the
     * notification is detached, then cancelled.
     */
    @SuppressLint({"WrongConstant"})
    private void stopWhenAllDisabled() {
        // Below API 26 this does nothing, so the service keeps running.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!this.settings.isRoundCornerSwitchEnable() && !this.settings.isEdgeSwitchEnabled()) {
                if (this.notificationManager == null) {
                    this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                }

                this.stopForeground(STOP_FOREGROUND_DETACH);
                NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.cancel(this.notificationId);
                }
                stopSelf();
            }

        }
    }

    /**
     * Reads the framework's navigation_bar_height dimension in pixels. It returns 0 when that
     * resource is not found (id 0) or the device is not set to show a navigation bar. The result
     * is the x offset used for both windows.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar(resources)) {
            return resources.getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

    /**
     * True only when the framework resource config_showNavigationBar exists and is true.
     */
    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Returns {width, height} in pixels for the current orientation. From API 17, getRealSize
     * includes the areas taken by system decorations, while the older calls report the size usable
     * by the app.
     */
    public static int[] getScreenSize(Context context) {
        int[] arr = new int[2];
        Display display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int realWidth;
        int realHeight;
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();

            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
            realWidth = size.x;
            realHeight = size.y;
        } else {
            realWidth = display.getWidth();
            realHeight = display.getHeight();
        }
        arr[0] = realWidth;
        arr[1] = realHeight;
        return arr;
    }

    /**
     * True only with a navigation bar, an API level above 24 and display rotation 270, the
     * rotation taken to put the bar on the left edge.
     */
    @SuppressLint({"WrongConstant"})
    public static boolean isNavigationBarOnLeft(Context context) {
        return hasNavigationBar(context.getResources()) && Build.VERSION.SDK_INT > 24 && ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270;
    }

    /**
     * True while the keyguard restricts input, that is, while the lock screen is showing.
     */
    public static boolean isLockScreen(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Any failure, such as an unknown package, returns false.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
