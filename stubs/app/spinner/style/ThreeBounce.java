// Placeholder for the SpinKit three bounce spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class ThreeBounce extends Sprite {
    public ThreeBounce() {
        super(Shape.CIRCLE);
    }
}
