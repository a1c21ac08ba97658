// Placeholder for the SpinKit wandering cubes spinner: one solid square, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class WanderingCubes extends Sprite {
    public WanderingCubes() {
        super(Shape.SQUARE);
    }
}
