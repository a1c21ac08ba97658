// Placeholder for the SpinKit rotating circle spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class RotatingCircle extends Sprite {
    public RotatingCircle() {
        super(Shape.CIRCLE);
    }
}
