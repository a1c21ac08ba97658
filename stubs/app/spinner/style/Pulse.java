// Placeholder for the SpinKit pulse spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class Pulse extends Sprite {
    public Pulse() {
        super(Shape.CIRCLE);
    }
}
