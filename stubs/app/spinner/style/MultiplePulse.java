// Placeholder for the SpinKit multiple pulse spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class MultiplePulse extends Sprite {
    public MultiplePulse() {
        super(Shape.CIRCLE);
    }
}
