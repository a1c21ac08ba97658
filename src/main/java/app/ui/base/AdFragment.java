/*
 * Fragment base that splits the fragment lifecycle into abstract hooks: onCreate calls
 * restoreState, onCreateView hands off to createView, onViewCreated calls setupViews and then
 * builds a fresh InterstitialAd from the fragment's context, and onActivityCreated calls
 * prepareData. Views looked up by id are kept in a lazily created map that onDestroyView empties,
 * so lookups never outlive the view hierarchy they came from.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AdFragment extends Fragment {
    /**
     * Raw map from autoboxed view id to the View found for it; stays null until the first
     * findCachedView call.
     */
    public HashMap viewCache;
    @NotNull
    public InterstitialAd interstitialAd;

    public abstract void setupViews(@Nullable View view, @Nullable Bundle savedInstanceState);

    public abstract void restoreState(@Nullable Bundle savedInstanceState);

    public abstract void prepareData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract View createView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @NotNull
    public InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public void setInterstitialAd(@NotNull InterstitialAd ad) {
        this.interstitialAd = ad;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews(view, savedInstanceState);
        // The ad is created only after setupViews returns, so setupViews and anything before
        // onViewCreated see no ad in interstitialAd.
        this.setInterstitialAd(new InterstitialAd(this.getContext()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.prepareData(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restoreState(savedInstanceState);
    }

    /**
     * Returns null without caching when the fragment has no view yet, so a later call after the
     * view exists searches again; an id that findViewById cannot find is stored as null and is
     * therefore searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View rootView = this.getView();
            if (rootView == null) {
                v = null;
            } else {
                v = rootView.findViewById(id);
                this.viewCache.put(id, v);
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here because the cached views belong to the hierarchy being destroyed, and a
        // recreated view would otherwise be answered with stale instances.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
