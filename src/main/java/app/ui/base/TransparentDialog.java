package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import app.core.common.R;
import org.jetbrains.annotations.Nullable;

public class TransparentDialog extends Dialog {

    /**
     * Centres the dialog, resizes it for the soft keyboard, and makes it full width with content
     * height; does nothing without a window.
     */
    public final void configureWindow() {
        if (this.getWindow() != null) {
            Window window = this.getWindow();

            window.setGravity(17);
            window = this.getWindow();

            window.setSoftInputMode(16);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            window = this.getWindow();

            params.copyFrom(window.getAttributes());
            // Minus one fills the parent's width and minus two wraps the content's height.
            params.width = -1;
            params.height = -2;
            window = this.getWindow();

            window.setAttributes(params);
        }

    }

    /**
     * Uses the transparent dialog style for every instance.
     */
    public TransparentDialog(@Nullable Context context) {
        super(context, R.style.AllDialogTransparent);
    }
}
