package colorpicker.swatch;

import androidx.annotation.ColorRes;

public interface OnColorChangedListener {

    /**
     * Called when the color is changed.
     */
    void onColorChanged(int color, @ColorRes int colorResId);
    /**
     * Called with a color only, without a resource id.
     */
    void onColorDismissed(int color);
}
