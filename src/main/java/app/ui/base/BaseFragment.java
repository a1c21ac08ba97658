package app.ui.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.ads.fullscreen.FullScreenAdsManager;
import k.c.a.e_2;

public abstract class BaseFragment extends b.c.b.e_2 {
    public boolean eventsEnabled;
    public HashMap viewCache;
    @e_2
    public k.a.a.c_2 eventBus;

    @e_2
    public final k.a.a.c_2 getEventBus() {
        return this.eventBus;
    }

    public final void setEventBus(@e_2 k.a.a.c_2 eventBus) {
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

    /**
     * Looks up a view once and caches it by id, including a null result, which is stored and
     * looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            this.viewCache.put(id, v);
        }

        return v;
    }

    @Override
    public void onCreate(@e_2 Bundle bundle) {
        super.onCreate(bundle);

        this.initViews();

        // Runs after initViews, so the ads manager attaches to a fragment whose views already
        // exist.
        FullScreenAdsManager.companion.getInstance(this).attach(this);
        this.eventBus = k.a.a.c_2.e();
        // Registration depends on eventsEnabled, so it must be set before onCreate; changing it
        // later leaves registration and unregistration out of step.
        if (this.eventsEnabled) {
            k.a.a.c_2.e().e(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when eventsEnabled is set, mirroring the check in onCreate.
        if (this.eventsEnabled) {
            k.a.a.c_2.e().g(this);
        }

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
