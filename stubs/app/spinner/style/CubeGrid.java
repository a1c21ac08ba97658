// Placeholder for the SpinKit cube grid spinner: one solid square, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class CubeGrid extends Sprite {
    public CubeGrid() {
        super(Shape.SQUARE);
    }
}
