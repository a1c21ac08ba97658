/*
 * Loads an image into one view of a RemoteViews, then pushes the whole RemoteViews through
 * updateView, which each subclass defines: one updates app widgets, the other re-posts a
 * notification. On success the bitmap is written; on failure the error resource is written if one
 * is set. Either way the optional callback is then told the outcome.
 */
package app.imageload2;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public abstract class RemoteViewAction extends ImageAction<RemoteViewAction.RemoteViewTarget> {

    public final RemoteViews remoteViews;
    public Callback callback;
    public RemoteViewTarget cachedTarget;
    public final int viewId;


    public RemoteViewAction(ImageLoader loader, ImageRequest request, RemoteViews remoteViews, int viewId, int errorResId,
                     int memoryPolicy, int networkPolicy, Object tag, String key, Callback callback){
        // No target is passed to the base class, so no weak reference is made; getTarget instead
        // builds a value object from the RemoteViews and the view id.
        super(loader, null, request, memoryPolicy, networkPolicy, errorResId, null, key, tag, false);
        this.remoteViews = remoteViews;
        this.viewId = viewId;
        this.callback = callback;
    }

    @Override public void complete(Bitmap result, ImageLoader.LoadedFrom from) {
        remoteViews.setImageViewBitmap(viewId, result);
        updateView();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override public void error(Exception e) {
        // An errorResId of 0 means there is no error image, so the view is left untouched and
        // updateView is not called, but the callback still hears of the failure.
        if (errorResId != 0) {
            setImageResource(errorResId);
        }
        if (callback != null) {
            callback.onError(e);
        }
    }

    public void setImageResource(int resId){
        remoteViews.setImageViewResource(viewId, resId);
        updateView();
    }

    public abstract void updateView();

    @Override public void cancel() {
        super.cancel();
        // Clearing the callback means a later complete or error call reports to no one, although
        // updateView still runs if complete or setImageResource is called.
        if (callback != null) {
            callback = null;
        }
    }

    @Override public RemoteViewTarget getTarget() {
        // The target is built once and reused, so repeated calls return the same instance; the
        // equality check below compares contents, not identity.
        if (cachedTarget == null) {
            cachedTarget = new RemoteViewTarget(remoteViews, viewId);
        }
        return cachedTarget;
    }

    public static class RemoteViewTarget {
        public final RemoteViews remoteViews;
        public final int viewId;

        public RemoteViewTarget(RemoteViews remoteViews, int viewId) {
            this.remoteViews = remoteViews;
            this.viewId = viewId;
        }

        @Override public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null || RemoteViewTarget.class != o.getClass()) {
                return false;
            }
            RemoteViewTarget that = (RemoteViewTarget) o;
            // Two targets match when they share the view id and have equal RemoteViews, and
            // hashCode combines the same two fields so that equal targets hash alike.
            return viewId == that.viewId && remoteViews.equals(that.remoteViews);
        }

        @Override public int hashCode() {
            int result = remoteViews.hashCode();
            result = 31 * result + viewId;
            return result;
        }
    }

    public static class AppWidgetAction extends RemoteViewAction {
        public final int[] appWidgetIds;

        public AppWidgetAction(ImageLoader loader, ImageRequest request, RemoteViews remoteViews, int viewId, int[] appWidgetIds,
                        int memoryPolicy, int networkPolicy, String key, Object tag, int errorResId, Callback callback){
            super(loader, request, remoteViews, viewId, errorResId, memoryPolicy, networkPolicy, tag, key, callback);
            this.appWidgetIds = appWidgetIds;
        }

        @Override public void updateView() {
            // Sends the same RemoteViews to every id in appWidgetIds in a single call.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(loader.context);
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }

    public static class NotificationAction extends RemoteViewAction {
        public final String notificationTag;
        public final int notificationId;
        public final Notification notification;

        public NotificationAction(ImageLoader loader, ImageRequest request, RemoteViews remoteViews, int viewId,
                           int notificationId, Notification notification, String notificationTag,
                           int memoryPolicy, int networkPolicy, String key, Object tag,
                           int errorResId, Callback callback){
            super(loader, request, remoteViews, viewId, errorResId, memoryPolicy,
                    networkPolicy, tag, key, callback);
            this.notificationId = notificationId;
            this.notificationTag = notificationTag;
            this.notification = notification;
        }

        @Override public void updateView() {
            NotificationManager manager =
                    Utils.getService(loader.context,
                            Context.NOTIFICATION_SERVICE);
            // notify with the same tag and id replaces the notification already shown. The new
            // bitmap reaches it only through the RemoteViews held by the notification object,
            // because remoteViews itself is not passed here.
            manager.notify(notificationTag, notificationId, notification);
        }
    }
}
