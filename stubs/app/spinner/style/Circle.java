// Placeholder for the SpinKit circle spinner: one solid circle, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class Circle extends Sprite {
    public Circle() {
        super(Shape.CIRCLE);
    }
}
