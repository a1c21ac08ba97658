/*
 * Holds shared constants for broadcast actions, flags and request codes, plus two helpers. One
 * checks whether this package has notification-listener access; the other starts a service using
 * the call that suits the running API level.
 */
package app.dordavo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class EdgeServiceHelper {

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int REQUEST_CODE_HIGH = 505;
    public static final int REQUEST_CODE_LOW = 501;
    public static final String ACTION_SET_ROUNDED_VIEW = "ACTION_SET_ROUNDED_VIEW";
    public static final String ACTION_SET_ROUNDED_OPACITY = "ACTION_SET_ROUNDED_OPECITY";
    public static final String ACTION_SET_ROUNDED_COLOR_OPACITY = "ACTION_SET_ROUNDED_COLOR_OPECITY";
    public static final String ACTION_SET_ROUNDED_COLOR1 = "ACTION_SET_ROUNDED_COLOR1";
    public static final String ACTION_SET_ROUNDED_COLOR2 = "ACTION_SET_ROUNDED_COLOR2";
    public static final String ACTION_SET_ROUNDED_RADIUS = "ACTION_SET_ROUNDED_RADIOUS";
    public static final String LOCK_SCREEN_OPEN_ACTION = "LOCK_SCREEN_OPEN";
    public static final String ACTION_CHANGE_EDGE_TOOLS = "ACTION_CHANGE_EDGE_TOOLS";
    public static final String ACTION_IN_COMING_NOTIFICATION = "ACTION_IN_COMING_NOTIFICATION";
    public static final String ACTION_IN_COMING_CALL = "ACTION_IN_COMING_CALL";
    public static final String ACTION_CHANGE_EDGE_TYPE = "ACTION_CHANGE_EDGE_TYPE";

    public static boolean isNotificationListenerEnabled(Context context) {
        // getEnabledListenerPackages returns the packages the user has granted listener access,
        // and the test is just whether our own package name is among them.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(
                context.getPackageName());
    }

    public static void startServiceCompat(Intent intent, Context context) {
        // From API 26 the service is first started as a foreground service; if that throws, a
        // plain startService is tried once, and a second failure is only printed, so neither
        // exception reaches the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    context.startService(intent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            return;
        }
        // Below API 26 startService is called directly, and any exception it throws propagates to
        // the caller.
        context.startService(intent);
    }


}
