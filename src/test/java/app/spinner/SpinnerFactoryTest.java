/*
 * Checks that, for every SpinnerStyle, SpinnerFactory creates a sprite whose class in
 * app.spinner.style is named after the style's constant in camel case, and that each call returns
 * a new sprite.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import app.spinner.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerFactoryTest {

    @Test
    public void everyStyleGetsANewSpriteOfItsOwnClass() {
        for (SpinnerStyle style : SpinnerStyle.values()) {
            // ROTATING_PLANE -> RotatingPlane
            StringBuilder name = new StringBuilder();
            for (String word : style.name().split("_")) {
                // Keeps each word's first letter, lowercases the rest of the word, and joins the
                // words with nothing between them.
                name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
            }
            Sprite sprite = SpinnerFactory.create(style);
            // The style's name is the assertion message, so a failure shows which style produced
            // the wrong class.
            assertEquals(style.name(), "app.spinner.style." + name, sprite.getClass().getName());
            assertNotSame(sprite, SpinnerFactory.create(style));
        }
    }
}
