/*
 * Exercises SizedDialogFragment through a minimal subclass and a target fragment. The subclass
 * only supplies a layout id and records what onViewReady hands it. The test shows it from an
 * AppCompat activity, then checks four things: the layout was inflated, the arguments came
 * through, the dialog theme was applied, and the window is 96 percent of the screen width with
 * wrapped height. Finally, sendResult must reach the target's onActivityResult with the request
 * code set earlier and the bundle wrapped in the intent.
 */
package app.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dordavo.ScreenUtils;

import com.carot.edgelivebackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizedDialogFragmentTest {

    /**
     * Subclass that keeps the view and arguments it was given, so the test can inspect them after
     * the dialog is shown.
     */
    public static class InfoDialog extends SizedDialogFragment {
        View view;
        Bundle arguments;

        @Override public int getLayoutResId() { return R.layout.dialog_alert_info; }

        @Override public void onViewReady(View view, Bundle arguments, Bundle savedInstanceState) {
            this.view = view;
            this.arguments = arguments;
        }
    }

    /**
     * Target fragment that stores whatever onActivityResult receives.
     */
    public static class Caller extends Fragment {
        int requestCode, resultCode;
        Intent data;

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void subclassGetsItsLayoutAndArgumentsAt96PercentWidthAndSendsItsResultToTheTarget() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Caller caller = new Caller();
        // commitNow attaches the caller synchronously, so it is already in the same fragment
        // manager when it becomes the dialog's target.
        activity.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        InfoDialog dialog = new InfoDialog();
        Bundle arguments = new Bundle();
        arguments.putString("style", "wave");
        dialog.setArguments(arguments);
        dialog.setTargetFragment(caller, 42);
        dialog.show(activity.getSupportFragmentManager(), "info");
        // Showing only commits a transaction; idling the main looper lets the dialog build its
        // view and window before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(dialog.view.findViewById(R.id.btnPositive));
        assertEquals("wave", dialog.arguments.getString("style"));
        assertEquals(R.style.AllDialogAppCompatAlert, dialog.getTheme());
        WindowManager.LayoutParams size = dialog.requireDialog().getWindow().getAttributes();
        // The width is truncated to int: for example, a 480 px wide screen gives (int) 460.8 =
        // 460.
        assertEquals((int) (ScreenUtils.getScreenSize(activity)[0] * 0.96), size.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, size.height);

        Bundle data = new Bundle();
        dialog.sendResult(3, data);
        assertEquals(42, caller.requestCode);
        assertEquals(3, caller.resultCode);
        // The delivered intent must carry the very bundle passed in, under the arg_bundle extra.
        assertSame(data, caller.data.getBundleExtra("arg_bundle"));
    }
}
