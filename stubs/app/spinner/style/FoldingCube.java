// Placeholder for the SpinKit folding cube spinner: one solid square, not animated.
package app.spinner.style;

import app.spinner.sprite.Sprite;

public class FoldingCube extends Sprite {
    public FoldingCube() {
        super(Shape.SQUARE);
    }
}
