package colorpicker.swatch;

import b.b.k_2;

public interface OnColorChangedListener {

    /**
     * Called when the color is changed.
     */
    void onColorChanged(int color, @k_2 int colorResId);
    /**
     * Called with a color only, without a resource id.
     */
    void onColorDismissed(int color);
}
