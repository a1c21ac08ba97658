/*
 * Drives the theme picker opened from the settings screen's theme image through a full session:
 * choosing a theme, editing its colours in a child edit dialog, saving, and resetting. The picker,
 * the settings screen's own theme list and the shared preferences store are checked against one
 * another after each step, so a selection or saved palette must show up in all three. Each UI
 * action is followed by an idle of the paused main looper, because dialogs and list updates post
 * their work there.
 */
package app.theme.custom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;
import com.example.edgelivebackground.ui.SettingPageActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.theme.util.IntListCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeDialogTest {

    /**
     * Runs every task queued on the paused main looper, so posted fragment transactions, dialog
     * shows and adapter updates take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the row at that position has not been laid out, so callers only ask for
     * rows the list has already shown.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Copies the edit dialog's current colours, so a saved expectation is not changed by later
     * edits to the adapter's own list.
     */
    private static List<Integer> colours(EditThemeDialog edit) {
        return new ArrayList<>(edit.colorAdapter.getTheme().getTheme());
    }

    /**
     * Down and move events share the same down and event time, which is enough for the list's drag
     * handling; each event is idled so the resulting moves are applied before the next one is
     * sent.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /**
     * Walks the view tree depth first and gathers every ColorPanelView, including nested ones,
     * into out.
     */
    private static void collect(View v, List<ColorPanelView> out) {
        if (v instanceof ColorPanelView) out.add((ColorPanelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void themesAreChosenEditedSavedAndResetFromTheThemeImage() {
        // The store name below is the one the app writes its settings to, so assertions read the
        // same values the screen and dialogs write.
        ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
        SettingPageActivity a = c.get();
        SharedPreferences store = a.getSharedPreferences("com.carot.edgelivebackground", 0);
        // Selecting the second row of the main list first means the picker must open with that
        // same theme marked, which the activation check below relies on.
        row(a.listTheme, 1).performClick();
        a.themeImage.performClick();
        idle();
        CustomThemeDialog themes = (CustomThemeDialog) a.getSupportFragmentManager().findFragmentByTag(CustomThemeDialog.TAG);
        RecyclerView list = themes.getView().findViewById(R.id.rvList);
        // The picker shows ten themes, and row 1 is active because it mirrors the selection just
        // made on the main screen.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).findViewById(R.id.tvTheme).isActivated());

        // Theme ids are one more than the row position, so tapping row 2 stores id 3 and writes
        // that theme's colours as the default palette.
        row(list, 2).performClick();
        idle();
        assertEquals(3, store.getInt("listTheme", 0));
        assertEquals(IntListCodec.INSTANCE.join(Theme.Companion.getThemeColorFromId(a, 3).getTheme()), store.getString("defaultColorTheme", ""));
        assertTrue(row(list, 2).findViewById(R.id.tvTheme).isActivated());
        assertFalse(row(list, 1).findViewById(R.id.tvTheme).isActivated());
        // The settings screen's own adapter must follow a choice made in the picker.
        assertEquals(3, a.themeAdapter.selectedThemeId);

        row(list, 2).findViewById(R.id.ivEdit).performClick();
        idle();
        // The edit dialog is a child of the picker, so it is looked up in the picker's child
        // fragment manager.
        EditThemeDialog edit = (EditThemeDialog) themes.getChildFragmentManager().findFragmentByTag(EditThemeDialog.TAG);
        RecyclerView colours = edit.getView().findViewById(R.id.rvColors);
        // The unedited palette is kept as a string so the reset at the end can be compared against
        // it.
        String palette = IntListCodec.INSTANCE.join(edit.colorAdapter.getTheme().getTheme());
        List<Integer> expected = colours(edit);
        assertEquals(4, expected.size());

        row(colours, 1).findViewById(R.id.ivTheme).performClick();
        idle();
        // The colour picker is shown from the activity's fragment manager, not from either dialog.
        ColorPickerDialog picker = (ColorPickerDialog) a.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        List<ColorPanelView> panels = new ArrayList<>();
        collect(picker.getDialog().getWindow().getDecorView(), panels);
        // Chooses a clickable swatch whose colour differs from the one being edited, so the
        // replacement is observable.
        ColorPanelView other = panels.stream().filter(p -> p.getColor() != expected.get(1) && p.hasOnClickListeners()).findFirst().get();
        other.performClick();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the edited slot changes; the other colours keep their order.
        expected.set(1, other.getColor());
        assertEquals(expected, colours(edit));

        edit.getView().findViewById(R.id.btnAddColor).performClick();
        // The new colour is white and appended at the end; it is asserted before idling, so the
        // adapter's list must be updated synchronously.
        expected.add(0xFFFFFFFF);
        assertEquals(expected, colours(edit));
        idle();

        View handle = row(colours, 0).findViewById(R.id.ivMove);
        // The handle's centre in list coordinates: its offset inside the row plus the row's top
        // for y.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = row(colours, 0).getTop() + handle.getTop() + handle.getHeight() / 2f;
        int h = row(colours, 0).getHeight();
        touch(colours, MotionEvent.ACTION_DOWN, x, y);
        // Six moves spread over one and a half row heights drag the first item past the centre of
        // the second, so it ends up at index 1.
        for (int i = 1; i <= 6; i++) touch(colours, MotionEvent.ACTION_MOVE, x, y + h * 1.5f * i / 6);
        touch(colours, MotionEvent.ACTION_UP, x, y + h * 1.5f);
        // Mirrors the drag: the first colour moves to index 1 and the rest keep their order.
        expected.add(1, expected.remove(0));
        assertEquals(expected, colours(edit));

        // After the drag the appended white colour sits at index 4, so this removes it.
        View delete = row(colours, 4).findViewById(R.id.ivDelete);
        delete.performClick();
        delete.performClick(); // a second tap while the row is on its way out removes nothing more
        idle();
        expected.remove(4);
        assertEquals(expected, colours(edit));

        // Saving writes the palette under the theme's own key and as the default, updates both the
        // picker's and the screen's theme lists at index 2, and closes the edit dialog.
        edit.getView().findViewById(R.id.btnSaveTheme).performClick();
        idle();
        String saved = IntListCodec.INSTANCE.join(new ArrayList<>(expected));
        assertEquals(saved, store.getString("theme3", null));
        assertEquals(saved, store.getString("defaultColorTheme", null));
        assertEquals(expected, themes.themes.get(2).getTheme());
        assertEquals(expected, a.listColor.get(2).getTheme());
        assertNull(themes.getChildFragmentManager().findFragmentByTag(EditThemeDialog.TAG));

        // Reopening the editor shows the saved colours, not the original palette.
        row(list, 2).findViewById(R.id.ivEdit).performClick();
        idle();
        edit = (EditThemeDialog) themes.getChildFragmentManager().findFragmentByTag(EditThemeDialog.TAG);
        colours = edit.getView().findViewById(R.id.rvColors);
        assertEquals(expected, colours(edit));
        // Three deletions from four colours, yet the list must end at MIN_SIZE_COLOR, so deleting
        // stops at that minimum.
        for (int i = 0; i < 3; i++) {
            row(colours, 0).findViewById(R.id.ivDelete).performClick();
            idle();
        }
        assertEquals(EditThemeDialog.MIN_SIZE_COLOR, colours(edit).size());
        // Reset drops the theme's saved key and restores the original palette in both lists and as
        // the default.
        edit.getView().findViewById(R.id.btnResetTheme).performClick();
        idle();
        assertFalse(store.contains("theme3"));
        assertEquals(palette, IntListCodec.INSTANCE.join(themes.themes.get(2).getTheme()));
        assertEquals(palette, IntListCodec.INSTANCE.join(a.listColor.get(2).getTheme()));
        assertEquals(palette, store.getString("defaultColorTheme", null));
        c.pause().stop().destroy();
    }
}
