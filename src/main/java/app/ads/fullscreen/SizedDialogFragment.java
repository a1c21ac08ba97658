package app.ads.fullscreen;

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
 * {@link SizedDialogFragment} is a base dialog fragment that can be used to easily build
 * dialog fragments using XML layouts.
 * <p>
 * This class inflates the dialog's layout from {@link #getLayoutResId()} and calls {@link
 * #onViewReady(View, Bundle, Bundle)} to allow children to do more with the view.
 */
public abstract class SizedDialogFragment extends DialogFragment {
    public com.google.android.gms.ads.AdView adView;
    public Context context;

    public abstract int getLayoutResId();

    public abstract void onViewReady(View view, Bundle arguments, Bundle savedInstanceState);

    /**
     * Width is 96 percent of the screen width, for example 720 becomes 691; height zero means wrap
     * content.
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
        // Subclasses get the fragment arguments along with the saved state.
        this.onViewReady(view, this.getArguments(), savedInstanceState);
    }

    /**
     * A missing target means no result is sent; a null data bundle leaves the intent without an
     * "arg_bundle" extra.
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
        // Keeps the context below API 23 because the getContext override returns this field there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = this.getActivity();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from getThemeResId, so subclasses can give another style.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, this.getThemeResId());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = this.getActivity();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The kept context is cleared here and not held any longer.
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the resize on each call so the dialog width follows the current screen.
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
     * Heights of zero or below turn into wrap content; width is used as given.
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
