// Placeholder for the SpinKit pulse ring spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class PulseRing extends Sprite {
    public PulseRing() {
        super(Shape.CIRCLE);
    }
}
