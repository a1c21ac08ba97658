// Placeholder for the SpinKit multiple pulse ring spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class MultiplePulseRing extends Sprite {
    public MultiplePulseRing() {
        super(Shape.CIRCLE);
    }
}
