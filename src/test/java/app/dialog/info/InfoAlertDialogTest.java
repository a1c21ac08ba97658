/*
 * Tests InfoAlertDialog as built by its Builder. The first test sets a title, message, icon,
 * labelled positive button, non-cancelable mode and a dismiss listener. It checks that the views
 * show those values, and that a click runs the button's listener before the dismiss listener and
 * closes the dialog. The second test uses a bare Builder and checks the defaults: hidden title,
 * message and icon, cancelable but not on outside touch, and an OK-labelled button that just
 * dismisses.
 */
package app.dialog.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.carot.edgelivebackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoAlertDialogTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own started
     * Activity and an empty log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> log = new ArrayList<>();

    @Test
    public void showsWhatTheBuilderGaveAndRunsThePositiveThenTheDismissListener() {
        InfoAlertDialog dialog = new InfoAlertDialog.Builder(activity).withTitle(R.string.title_successs)
                .withMessage(R.string.msg_style_save).withIconRes(R.drawable.img_totoro_ok)
                .withPositiveButton("Done", v -> log.add("positive")).withCancelable(false)
                .withDismissListener(() -> log.add("dismissed")).create();
        dialog.show();
        // The expected texts are the English values of the string resources given to the builder.
        assertEquals("Success", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("The wallpaper is set", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        ImageView icon = dialog.findViewById(R.id.statusIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon must come from the drawable resource passed to withIconRes, not merely be
        // visible.
        assertEquals(R.drawable.img_totoro_ok, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(shadowOf(dialog).isCancelable());
        Button button = dialog.findViewById(R.id.btnPositive);
        assertEquals("Done", button.getText().toString());
        button.performClick();
        // Idling the main looper lets any posted dismiss work run before the order of the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("positive", "dismissed"), log);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBareBuilderHidesTitleMessageAndIconAndItsOkButtonJustCloses() {
        InfoAlertDialog dialog = new InfoAlertDialog.Builder(activity).create();
        dialog.show();
        // Each of the three optional views must be GONE, not merely empty.
        for (int id : new int[]{R.id.tvTitle, R.id.tvMessage, R.id.statusIcon}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        Button button = dialog.findViewById(R.id.btnPositive);
        // With no positive button configured, the label is the platform OK string for the current
        // locale.
        assertEquals(activity.getString(android.R.string.ok), button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
