/*
 * Tests the two RemoteViewAction kinds that put a loaded image into remote views: one for app
 * widgets and one for a notification. Each action gets an ImageLoader, a normal-priority request,
 * views inflated from a dialog layout, the id of its status icon, and a callback that logs success
 * or the error message. The tests check four things: complete places the bitmap and republishes
 * the widget or notification; error shows a given error drawable; outcomes reach the callback; and
 * a cancelled action reports nothing.
 */
package app.imageload2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.carot.edgelivebackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteViewActionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageLoader loader = new ImageLoader(context);
    private final ImageRequest request = new ImageRequest(ImageLoader.Priority.NORMAL);
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(context);
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
    private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    private final List<String> log = new ArrayList<>();
    /**
     * The shared log of callback outcomes; counting its entries shows which actions reported.
     */
    private final Callback callback = new Callback() {
        @Override public void onSuccess() { log.add("success"); }
        @Override public void onError(Exception e) { log.add("error " + e.getMessage()); }
    };

    /**
     * Each call inflates a new RemoteViews, so no two actions write into the same view set.
     */
    private RemoteViews views() {
        return new RemoteViews(context.getPackageName(), R.layout.dialog_alert_info);
    }

    private ImageView widgetIcon(int id) {
        // Robolectric's shadow AppWidgetManager keeps the view it built for each bound widget id,
        // which is where an applied image can be read.
        return shadowOf(widgets).getViewFor(id).findViewById(R.id.statusIcon);
    }

    private RemoteViewAction widgetAction(int id, int errorResId) {
        // The widget id is bound to a provider before the action updates it; the component name is
        // only a value for the binding.
        shadowOf(widgets).bindAppWidgetId(id, new ComponentName(context, "Widget"));
        return new RemoteViewAction.AppWidgetAction(loader, request, views(), R.id.statusIcon, new int[]{id},
                0, 0, "key", null, errorResId, callback);
    }

    private RemoteViewAction notificationAction(Notification notification, int errorResId) {
        // The action writes into the notification's own contentView and posts it again under tag
        // "tag" and id 3.
        return new RemoteViewAction.NotificationAction(loader, request, notification.contentView, R.id.statusIcon,
                3, notification, "tag", 0, 0, "key", null, errorResId, callback);
    }

    private Notification notification() {
        return new NotificationCompat.Builder(context, "c").setSmallIcon(R.drawable.notification_icon)
                .setContent(views()).build();
    }

    @Test
    public void loadedBitmapGoesIntoTheWidgetAndTheNotificationWhichAreRepublished() {
        widgetAction(7, 0).complete(bitmap, ImageLoader.LoadedFrom.NETWORK);
        // The widget's icon must hold the very bitmap passed to complete, not a copy.
        assertSame(bitmap, ((BitmapDrawable) widgetIcon(7).getDrawable()).getBitmap());

        Notification notification = notification();
        notificationAction(notification, 0).complete(bitmap, ImageLoader.LoadedFrom.DISK);
        // The action must have posted the same Notification object under tag "tag" and id 3.
        Notification posted = shadowOf(notifications).getNotification("tag", 3);
        assertSame(notification, posted);
        // Applying the content view inflates it, so the icon's drawable can be read back.
        ImageView icon = posted.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.statusIcon);
        assertSame(bitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());
        assertEquals(List.of("success", "success"), log);
    }

    @Test
    public void errorShowsTheErrorImageIfAnyAndACancelledActionReportsNothing() {
        widgetAction(8, R.drawable.ic_app).error(new Exception("gone"));
        // The widget icon shows the ic_app drawable that was given as errorResId.
        assertEquals(R.drawable.ic_app, shadowOf(widgetIcon(8).getDrawable()).getCreatedFromResId());

        notificationAction(notification(), 0).error(new Exception("lost"));
        // The failed notification action posted nothing, since it had no error image to show.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(List.of("error gone", "error lost"), log);

        RemoteViewAction cancelled = widgetAction(9, 0);
        // Once cancelled, the later complete and error calls add nothing, so the log keeps its two
        // entries.
        cancelled.cancel();
        cancelled.complete(bitmap, ImageLoader.LoadedFrom.MEMORY);
        cancelled.error(new Exception("late"));
        assertTrue(cancelled.isCancelled());
        assertEquals(2, log.size());
    }
}
