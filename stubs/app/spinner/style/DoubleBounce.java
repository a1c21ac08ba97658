// Placeholder for the SpinKit double bounce spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        super(Shape.CIRCLE);
    }
}
