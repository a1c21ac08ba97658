/*
 * Dialog using the transparent dialog style whose configureWindow centers it, resizes it for the
 * soft keyboard and makes it full width with wrap-content height.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.core.common.R;
import org.jetbrains.annotations.Nullable;

public class TransparentDialog extends Dialog {

    /**
     * Does nothing when the dialog has no window.
     */
    public final void configureWindow() {
        if (this.getWindow() != null) {
            Window window = this.getWindow();

            window.setGravity(Gravity.CENTER);
            window = this.getWindow();

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            window = this.getWindow();

            // Copying the current attributes first keeps every other window setting, so only the
            // width and height below change.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window = this.getWindow();

            window.setAttributes(params);
        }

    }

    public TransparentDialog(@Nullable Context context) {
        super(context, R.style.AllDialogTransparent);
    }
}
