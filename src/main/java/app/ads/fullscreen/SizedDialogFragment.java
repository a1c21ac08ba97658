package app.ads.fullscreen;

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
import app.core.common.base.ScreenUtils;
import b.b.i0;

/**
 * {@link SizedDialogFragment} is a base dialog fragment that can be used to easily build
 * dialog fragments using XML layouts.
 * <p>
 * This class inflates the dialog's layout from {@link #getLayoutResId()} and calls {@link
 * #onViewReady(View, Bundle, Bundle)} to allow children to do more with the view.
 */
public abstract class SizedDialogFragment extends b.q.b.c_2 {
    public c.e.b.c.b.g_2 adView;
    public Context context;

    public abstract int getLayoutResId();

    public abstract void onViewReady(View view, Bundle arguments, Bundle savedInstanceState);

    /**
     * Width is 96 percent of the screen width, for example 720 becomes 691; height zero means wrap
     * content.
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
        // Subclasses get the fragment arguments along with the saved state.
        this.onViewReady(view, this.n(), savedInstanceState);
    }

    /**
     * A missing target means no result is sent; a null data bundle leaves the intent without an
     * "arg_bundle" extra.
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
        // Keeps the context below API 23 because the p override returns this field there.
        if (Build.VERSION.SDK_INT < 23) {
            this.context = this.i();
        }

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The theme comes from getThemeResId, so subclasses can give another style.
        this.b(1, this.getThemeResId());
        if (Build.VERSION.SDK_INT < 23) {
            this.context = this.i();
        }

    }

    @Override
    public void g0() {
        super.g0();
        // The kept context is cleared here and not held any longer.
        this.context = null;
    }

    @Override
    public void l0() {
        super.l0();
        // Runs the resize on each call so the dialog width follows the current screen.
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
     * Heights of zero or below turn into minus two, wrap content; width is used as given.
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
