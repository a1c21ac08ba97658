/*
 * Listens to posted notifications and asks GalaxyLightingService to show edge lighting for
 * packages marked active. onNotificationPosted looks up the posting package in the shared
 * PackageDatabase, and only proceeds when the notification switch is on. If the screen is on and
 * unlocked, it starts the service directly. If not, and screen waking is enabled, it briefly wakes
 * the device and starts the service with the lock-screen flag set. While the listener lives, it
 * also registers a GalaxyNotificationReceiver for package add, remove and replace broadcasts,
 * which keeps that table current; onDestroy unregisters the receiver that onCreate registered.
 */
package com.zenbedor.crnotification_edge.Services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.dordavo.db.PackageDatabase;
import app.dordavo.EdgeSettings;
import app.dordavo.EdgeServiceHelper;

import com.zenbedor.crnotification_edge.Model.PackagesModel;

@SuppressLint("OverrideAbstract")
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class GalaxyNotificationService extends NotificationListenerService {
    public String packageName;
    public PackageDatabase packageStore;
    public Context context;
    public EdgeSettings settings;
    public GalaxyNotificationReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        settings = new EdgeSettings(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        receiver = new GalaxyNotificationReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
        context = getApplicationContext();
        Bundle bundle = statusBarNotification.getNotification().extras;

        packageName = statusBarNotification.getPackageName();

        packageStore = PackageDatabase.getInstance(getApplicationContext());

        PackagesModel packagesModel = packageStore.findByPackage(packageName);
        Log.i("onNotificationPosted", "onNotificationPosted:aa " + packageName);
        // Notifications are ignored when the package is unknown, the package is not set to active,
        // or the notification switch is off.
        if (packagesModel != null && packagesModel.status == PackagesModel.packageActive && settings.isEdgeSwitchEnableNotification()) {


            if (isScreenOn(context) && !isLockScreen()) {
                this.startLightingService(context, false);

            } else if (settings.isEdgeSwitchEnableScreen()) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // The full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. Both locks
                // use a timed acquire, so they release themselves after 1.5 s and 3 s without an
                // explicit release.
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "DordaVoLock");
                wakeLock.acquire(1500);

                PowerManager.WakeLock cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DordaVoCPULock");
                cpuWakeLock.acquire(3000);

                // true makes GalaxyLightingService open LockScreenActivity before showing the edge
                // view.
                this.startLightingService(context, true);
            }

        }

    }

    /**
     * Uses the context field, which onCreate and onNotificationPosted set.
     */
    @SuppressLint({"WrongConstant"})
    public boolean isLockScreen() {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * PowerManager.isScreenOn reports whether the device is currently interactive.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        Log.i("isScreenOn", "isScreenOn: " + powerManager.isScreenOn());
        return powerManager.isScreenOn();
    }

    /**
     * Intent for the system screen where the user grants this listener notification access.
     * Without that access no notifications are delivered.
     */
    @TargetApi(19)
    @SuppressLint("InlinedApi")
    public static Intent createListenerSettingsIntent() {
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    private void startLightingService(Context context, boolean lock_screen_open) {
        Intent intent = new Intent(getApplicationContext(), GalaxyLightingService.class);
        intent.setAction(EdgeServiceHelper.ACTION_IN_COMING_NOTIFICATION);
        intent.putExtra(EdgeServiceHelper.LOCK_SCREEN_OPEN_ACTION, lock_screen_open);
        EdgeServiceHelper.startServiceCompat(intent, context);
    }

}
