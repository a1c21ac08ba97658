// Placeholder for the SpinKit wave spinner: one solid square, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class Wave extends Sprite {
    public Wave() {
        super(Shape.SQUARE);
    }
}
