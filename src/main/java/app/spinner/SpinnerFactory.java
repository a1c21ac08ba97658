/*
 * Maps a SpinnerStyle value to a new instance of the matching sprite class and returns it as a
 * Sprite; fifteen styles have cases.
 */
package app.spinner;

import app.spinner.sprite.Sprite;
import app.spinner.style.ChasingDots;
import app.spinner.style.Circle;
import app.spinner.style.CubeGrid;
import app.spinner.style.DoubleBounce;
import app.spinner.style.FadingCircle;
import app.spinner.style.FoldingCube;
import app.spinner.style.MultiplePulse;
import app.spinner.style.MultiplePulseRing;
import app.spinner.style.Pulse;
import app.spinner.style.PulseRing;
import app.spinner.style.RotatingCircle;
import app.spinner.style.RotatingPlane;
import app.spinner.style.ThreeBounce;
import app.spinner.style.WanderingCubes;
import app.spinner.style.Wave;

public class SpinnerFactory {
	
    /**
     * Each call constructs a new sprite, so no two callers receive the same object. A null style
     * throws NullPointerException at the switch, as switching on a null enum reference does in
     * Java.
     */
    public static Sprite create(SpinnerStyle style) {
        // Stays null for any style without a case below, and create then returns null.
        Sprite sprite = null;
        switch (style) {
            case ROTATING_PLANE: sprite = new RotatingPlane(); break;
            case DOUBLE_BOUNCE: sprite = new DoubleBounce(); break;
            case WAVE: sprite = new Wave(); break;
            case WANDERING_CUBES: sprite = new WanderingCubes(); break;
            case PULSE: sprite = new Pulse(); break;
            case CHASING_DOTS: sprite = new ChasingDots(); break;
            case THREE_BOUNCE: sprite = new ThreeBounce(); break;
            case CIRCLE: sprite = new Circle(); break;
            case CUBE_GRID: sprite = new CubeGrid(); break;
            case FADING_CIRCLE: sprite = new FadingCircle(); break;
            case FOLDING_CUBE: sprite = new FoldingCube(); break;
            case ROTATING_CIRCLE: sprite = new RotatingCircle(); break;
            case MULTIPLE_PULSE: sprite = new MultiplePulse(); break;
            case PULSE_RING: sprite = new PulseRing(); break;
            case MULTIPLE_PULSE_RING: sprite = new MultiplePulseRing(); break;
        }
        return sprite;
    }

}
