package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.core.common.R;
import app.dordavo.ScreenUtils;
import androidx.annotation.Nullable;

/**
 * {@link BaseDialogFragment} is a base dialog fragment that can be used to easily build
 * dialog fragments using XML layouts.
 * <p>
 * This class inflates the dialog's layout from {@link #getLayoutResId()} and calls {@link
 * #onViewReady(View, Bundle, Bundle)} to allow children to do more with the view.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public com.google.android.gms.ads.AdView adView;
    public Context context;

    public abstract int getLayoutResId();

    public abstract void onViewReady(View view, Bundle arguments, Bundle savedInstanceState);

    /**
     * Uses 96 percent of the screen width, so a 1080 pixel screen gives 1036; a height of zero
     * means wrap content.
     */
    public void updateDialogSize() {
        int width = (int) ((double) ScreenUtils.getScreenSize(this.getContext())[0] * 0.96D);
        this.setWindowSize(width, 0);
    }

    public int getThemeResId() {
        return R.style.AllDialogAppCompatAlert;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the fragment arguments along with the saved state to subclasses.
        this.onViewReady(view, this.getArguments(), savedInstanceState);
    }

    /**
     * Does nothing without a target fragment; the data bundle is put under "arg_bundle" only when
     * it is not null.
     */
    public void sendResult(int resultCode, Bundle data) {
        Fragment target = this.getTargetFragment();
        if (target != null) {
            Intent intent = new Intent();
            if (data != null) {
                intent.putExtra("arg_bundle", data);
            }

            target.onActivityResult(this.getTargetRequestCode(), resultCode, intent);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Below API 23 the context is kept here so the getContext override can return it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = this.getActivity();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog style and theme from getThemeResId before the dialog is built.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, this.getThemeResId());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = this.getActivity();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the kept context so it is not held past this callback.
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes on every call, so the width follows screen changes.
        this.updateDialogSize();
    }

    // Below API 23 the context kept from the activity is returned instead.
    @Override
    public Context getContext() {
        Context result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = this.context;
        } else {
            result = super.getContext();
        }

        return result;
    }

    /**
     * Any height of zero or below becomes wrap content.
     */
    public final void setWindowSize(int width, int height) {
        Window window = this.requireDialog().getWindow();
        if (window != null) {
            int layoutHeight = height;
            if (height <= 0) {
                layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            window.setLayout(width, layoutHeight);
        }

    }
}
