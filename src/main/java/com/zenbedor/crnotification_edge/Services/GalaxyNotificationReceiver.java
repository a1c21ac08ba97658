/*
 * Keeps the app's package table in step with installs and uninstalls, and turns phone state
 * changes into call commands for GalaxyLightingService. onReceive builds a fresh PackageDatabase
 * and EdgeSettings for every broadcast and then routes by action. Package additions and removals
 * go to onPackageAdded and onPackageRemoved, while ACTION_PHONE_STATE_CHANGED updates ringing and
 * passes it on through startLightingService. Boot and own-package-replaced broadcasts are accepted
 * but do nothing further.
 */
package com.zenbedor.crnotification_edge.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.dordavo.db.PackageDatabase;
import app.dordavo.EdgeSettings;
import app.dordavo.EdgeServiceHelper;

import com.zenbedor.crnotification_edge.Model.PackagesModel;

public class GalaxyNotificationReceiver extends BroadcastReceiver {

    public EdgeSettings settings;
    public PackageDatabase packageStore;
    /**
     * Starts false. On ringing it becomes true only when edge lighting and call lighting are both
     * enabled, and any other known state sets it back to false.
     */
    public boolean ringing = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            packageStore = new PackageDatabase(context);
            settings = new EdgeSettings(context);

            switch (action) {
                case Intent.ACTION_BOOT_COMPLETED:

                    break;

                case Intent.ACTION_MY_PACKAGE_REPLACED:

                    break;

                case Intent.ACTION_PACKAGE_ADDED:

                    onPackageAdded(context, intent);
                    break;

                case Intent.ACTION_PACKAGE_REMOVED:

                    onPackageRemoved(context, intent);
                    break;

                case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                    // The new phone state is one of:
                    //   - TelephonyManager.EXTRA_STATE_IDLE
                    //   - TelephonyManager.EXTRA_STATE_RINGING
                    //   - TelephonyManager.EXTRA_STATE_OFFHOOK
                    String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    Log.i("onCallStateChanged", "onCallStateChanged: " + phoneState);

                    // A missing state leaves ringing as it was, but the service is still started
                    // with that value.
                    if (phoneState != null) {
                        if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                            // Example: a call rings with call lighting off, so ringing keeps its
                            // false value and the service is told to remove the edge view rather
                            // than show it.
                            if (settings.isEdgeSwitchEnabled() && settings.isEdgeSwitchEnableCall()) {
                                ringing = true;
                            }

                        } else {
                            ringing = false;
                        }
                    }

                    startLightingService(context, ringing);
                    break;
            }
        }

    }

    /**
     * The package name is the scheme-specific part of the package: URI. This app itself, packages
     * already stored and packages without a launcher activity are skipped. A new launchable app is
     * stored as packageInActive, so GalaxyNotificationService ignores its notifications until its
     * status becomes packageActive.
     */
    private void onPackageAdded(Context context, Intent intent) {

        Uri data = intent.getData();

        String packageName = data.getEncodedSchemeSpecificPart();
        Log.i("onCallStateChanged", "onPackageAdded: " + packageName);
        if (!packageName.equalsIgnoreCase(context.getPackageName()) && packageStore.findPackageName(packageName) == null) {
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);

                    PackagesModel packagesModel = new PackagesModel();
                    packagesModel.packageName = applicationInfo.packageName;
                    packagesModel.appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                    packagesModel.status = PackagesModel.packageInActive;

                    packageStore.insertPackage(packagesModel);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always sends ACTION_IN_COMING_CALL. A value of true makes the lighting service show the edge
     * view in call mode, and false makes it remove the edge view.
     */
    private void startLightingService(Context context, boolean incoming) {
        Intent intent = new Intent(context, GalaxyLightingService.class);
        intent.setAction(EdgeServiceHelper.ACTION_IN_COMING_CALL);
        intent.putExtra("ACTION_IN_COMING_CALL", incoming);
        EdgeServiceHelper.startServiceCompat(intent, context);
    }

    /**
     * Deletes the stored row for the removed package; a negative id means the package is not
     * stored. An update's removal (EXTRA_REPLACING) keeps the row and the user's choice in it.
     */
    private void onPackageRemoved(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data.getEncodedSchemeSpecificPart();
        Log.i("onCallStateChanged", "onPackageRemoved: " + packageName);
        if (!packageName.equalsIgnoreCase(context.getPackageName()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            int id = packageStore.getIdByPackage(packageName);
            if (id >= 0) {
                packageStore.deleteById(id);
            }
        }
    }

}
