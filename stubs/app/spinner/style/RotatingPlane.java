// Placeholder for the SpinKit plane spinner: one solid square, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class RotatingPlane extends Sprite {
    public RotatingPlane() {
        super(Shape.SQUARE);
    }
}
