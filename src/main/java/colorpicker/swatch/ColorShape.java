/*
 * Int constants that choose square or circular cells for ColorSwatchAdapter.
 */
package colorpicker.swatch;

public @interface ColorShape {
	int SHAPE_SQUARE = 0;
	int SHAPE_CIRCLE = 1;
}
