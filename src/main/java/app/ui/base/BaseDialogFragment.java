package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.core.common.R;
import b.b.i0;

/**
 * {@link BaseDialogFragment} is a base dialog fragment that can be used to easily build
 * dialog fragments using XML layouts.
 * <p>
 * This class inflates the dialog's layout from {@link #getLayoutResId()} and calls {@link
 * #onViewReady(View, Bundle, Bundle)} to allow children to do more with the view.
 */
public abstract class BaseDialogFragment extends b.q.b.c_2 {
    public c.e.b.c.b.g_2 adView;
    public Context context;

    public abstract int getLayoutResId();

    public abstract void onViewReady(View view, Bundle arguments, Bundle savedInstanceState);

    /**
     * Uses 96 percent of the screen width, so a 1080 pixel screen gives 1036; a height of zero
     * means wrap content.
     */
    public void updateDialogSize() {
        int width = (int) ((double) ScreenUtils.companion.getScreenWidth(this.p()) * 0.96D);
        this.setWindowSize(width, 0);
    }

    public int getThemeResId() {
        return R.style.AllDialogAppCompatAlert;
    }

    @Override
    @i0
    public View a(LayoutInflater inflater, @i0 ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    @Override
    public void a(View view, @i0 Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Passes the fragment arguments along with the saved state to subclasses.
        this.onViewReady(view, this.n(), savedInstanceState);
    }

    /**
     * Does nothing without a target fragment; the data bundle is put under "arg_bundle" only when
     * it is not null.
     */
    public void sendResult(int resultCode, Bundle data) {
        Fragment target = this.L();
        if (target != null) {
            Intent intent = new Intent();
            if (data != null) {
                intent.putExtra("arg_bundle", data);
            }

            target.onActivityResult(this.M(), resultCode, intent);
        }

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Below API 23 the context is kept here so the p override can return it.
        if (Build.VERSION.SDK_INT < 23) {
            this.context = this.i();
        }

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Sets the dialog style and theme from getThemeResId before the dialog is built.
        this.b(1, this.getThemeResId());
        if (Build.VERSION.SDK_INT < 23) {
            this.context = this.i();
        }

    }

    @Override
    public void g0() {
        super.g0();
        // Clears the kept context so it is not held past this callback.
        this.context = null;
    }

    @Override
    public void l0() {
        super.l0();
        // Resizes on every call, so the width follows screen changes.
        this.updateDialogSize();
    }

    // Below API 23 the context kept from the activity is returned instead.
    @Override
    public Context p() {
        Context result;
        if (Build.VERSION.SDK_INT < 23) {
            result = this.context;
        } else {
            result = super.p();
        }

        return result;
    }

    /**
     * Any height of zero or below becomes wrap content, for example zero becomes minus two.
     */
    public final void setWindowSize(int width, int height) {
        Window window = this.J0().getWindow();
        if (window != null) {
            int aHeight = height;
            if (height <= 0) {
                aHeight = -2;
            }

            window.setLayout(width, aHeight);
        }

    }
}
