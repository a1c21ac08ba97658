/*
 * Activity base whose onCreate runs initViews, then initData, then sets up the full-screen ads
 * manager's loading alert for this activity, and finally subscribes to the default EventBus when
 * eventsEnabled is set. onDestroy unsubscribes under the same flag, and views are looked up by id
 * through a lazily created cache.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.fullscreen.FullScreenAdsManager;
import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends AppCompatActivity {
    /**
     * Read in onCreate and onDestroy, so it has to be set before onCreate and left unchanged until
     * onDestroy to keep register and unregister paired.
     */
    public boolean eventsEnabled;
    public HashMap viewCache;
    @Nullable
    public EventBus eventBus;

    @Nullable
    public final EventBus getEventBus() {
        return this.eventBus;
    }

    public final void setEventBus(@Nullable EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public abstract void initData();

    public abstract void initViews();

    public final boolean isEventsEnabled() {
        return this.eventsEnabled;
    }

    public final void setEventsEnabled(boolean enabled) {
        this.eventsEnabled = enabled;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(id);
        if (v == null) {
            // A null result is stored too, but because get then returns null the id is searched
            // again on each call.
            v = findViewById(id);
            this.viewCache.put(id, v);
        }

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        this.initViews();
        this.initData();

        // Runs after initViews, so the ads manager's loading alert is made for this activity once
        // its views exist.
        FullScreenAdsManager.getOrCreate(this).initLoadingAlert(this);
        // Stored whether or not events are enabled, so getEventBus returns the default bus after
        // onCreate either way.
        this.eventBus = EventBus.getDefault();
        if (this.eventsEnabled) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.eventsEnabled) {
            EventBus.getDefault().unregister(this);
        }

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
