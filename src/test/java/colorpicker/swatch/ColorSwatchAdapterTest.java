/*
 * Exercises ColorSwatchAdapter as a plain list adapter: one cell per colour, the selected cell
 * showing a checkmark tinted for contrast, and a tap reporting the colour and moving the
 * checkmark. Cells are built with getView and read back through the view holder kept as each
 * view's tag. The second test covers translucent colours, where the border and checkmark tint
 * depend on how transparent the colour is.
 */
package colorpicker.swatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorSwatchAdapterTest {
    /**
     * The black checkmark tint the adapter applies; PorterDuffColorFilter equality compares colour
     * and mode.
     */
    private static final PorterDuffColorFilter BLACK = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * A null convertView makes the adapter inflate a new cell; its holder is stored as the view's
     * tag.
     */
    private ColorSwatchAdapter.ColorViewHolder cell(ColorSwatchAdapter adapter, int position) {
        return (ColorSwatchAdapter.ColorViewHolder) adapter.getView(position, null, parent).getTag();
    }

    @Test
    public void showsACellPerColourChecksTheSelectedOneAndMovesTheSelectionOnTap() {
        List<Integer> picked = new ArrayList<>();
        int[] colors = {Color.WHITE, Color.BLUE, Color.YELLOW};
        // Selected index 0 starts the checkmark on white.
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(picked::add, colors, 0, ColorShape.SHAPE_CIRCLE);
        assertEquals(3, adapter.getCount());
        ColorSwatchAdapter.ColorViewHolder[] cells = new ColorSwatchAdapter.ColorViewHolder[3];
        for (int i = 0; i < 3; i++) {
            cells[i] = cell(adapter, i);
            assertEquals(colors[i], cells[i].colorPanel.getColor());
            assertEquals(ColorShape.SHAPE_CIRCLE, cells[i].colorPanel.getShape());
        }
        assertNotNull(cells[0].checkmark.getDrawable());
        assertEquals(BLACK, cells[0].checkmark.getColorFilter()); // white is light: black check
        assertNull(cells[1].checkmark.getDrawable());

        // Two taps on the same cell report blue twice, so a repeated tap is not filtered out.
        cells[1].colorPanel.performClick();
        cells[1].colorPanel.performClick();
        assertEquals(List.of(Color.BLUE, Color.BLUE), picked);
        for (int i = 0; i < 3; i++) {
            // Rebinding each existing cell view picks up the new selection, as the list would when
            // it redraws.
            adapter.getView(i, cells[i].itemView, parent);
        }
        assertNull(cells[0].checkmark.getDrawable());
        assertNotNull(cells[1].checkmark.getDrawable());
        // No filter means the drawable's own colour, used for dark colours.
        assertNull(cells[1].checkmark.getColorFilter()); // blue is dark: white check
    }

    @Test
    public void translucentColoursGetAnOpaqueBorderAndBlackCheckOrTheDefaultBorderAndWhiteCheck() {
        // The first colour has half alpha, the second alpha 200 of 255; the adapter treats only
        // the first as faint.
        int[] colors = {0x80FF0000, 0xC8FF0000};
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(color -> { }, colors, 1, ColorShape.SHAPE_SQUARE);
        ColorSwatchAdapter.ColorViewHolder faint = cell(adapter, 0);
        ColorSwatchAdapter.ColorViewHolder strong = cell(adapter, 1);
        assertEquals(ColorShape.SHAPE_SQUARE, faint.colorPanel.getShape());
        // The faint colour's border is the same red made fully opaque.
        assertEquals(0xFFFF0000, faint.colorPanel.getBorderColor());
        assertEquals(BLACK, faint.checkmark.getColorFilter());
        // The stronger colour keeps the holder's default border and gets a white check.
        assertEquals(strong.borderColor, strong.colorPanel.getBorderColor());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), strong.checkmark.getColorFilter());
    }
}
