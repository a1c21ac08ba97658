// Placeholder for the SpinKit fading circle spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class FadingCircle extends Sprite {
    public FadingCircle() {
        super(Shape.CIRCLE);
    }
}
