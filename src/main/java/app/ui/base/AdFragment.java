package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.e.b.c.b.j_2;

import java.util.HashMap;

import k.c.a.d_2;
import k.c.a.e_2;

/**
 * Base fragment that hands the lifecycle steps to abstract methods and creates an interstitial ad
 * after each view setup.
 */
public abstract class AdFragment extends Fragment {
    public HashMap viewCache;
    @d_2
    public j_2 interstitialAd;

    public abstract void setupViews(@e_2 View view, @e_2 Bundle savedInstanceState);

    public abstract void restoreState(@e_2 Bundle savedInstanceState);

    public abstract void prepareData(@e_2 Bundle savedInstanceState);

    @e_2
    public abstract View createView(@e_2 LayoutInflater inflater, @e_2 ViewGroup container, @e_2 Bundle savedInstanceState);

    @d_2
    public j_2 getInterstitialAd() {
        j_2 ad = this.interstitialAd;

        return ad;
    }

    public void setInterstitialAd(@d_2 j_2 ad) {
        this.interstitialAd = ad;
    }

    @Override
    @e_2
    public View a(@d_2 LayoutInflater inflater, @e_2 ViewGroup container, @e_2 Bundle savedInstanceState) {
        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void a(@d_2 View view, @e_2 Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.setupViews(view, savedInstanceState);
        // Made after setupViews, so subclasses cannot use the ad while setting up views.
        this.setInterstitialAd(new j_2(this.p()));
    }

    @Override
    public void b(@e_2 Bundle bundle) {
        super.b(bundle);
        this.prepareData(bundle);
    }

    @Override
    public void c(@e_2 Bundle bundle) {
        super.c(bundle);
        this.restoreState(bundle);
    }

    /**
     * Returns null without caching while there is no root view, so a later lookup can still find
     * the view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View rootView = this.O();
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
    public void i0() {
        super.i0();
        // Drops cached views when this callback runs, so a new view tree is not served old views.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
