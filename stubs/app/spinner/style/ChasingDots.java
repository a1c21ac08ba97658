// Placeholder for the SpinKit chasing dots spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class ChasingDots extends Sprite {
    public ChasingDots() {
        super(Shape.CIRCLE);
    }
}
