/*
 * Runs the app under Robolectric the way a launcher would. It resolves this package's launcher
 * activity from the manifest, builds and sets up that activity with the launch intent, and drains
 * the main looper. It then walks the decor view to print the visible widgets and draws the view
 * into a PNG. The walk is depth-first and skips the whole subtree of any view that isn't visible.
 */
package com.example.edgelivebackground;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: starts the app as Android does, under Robolectric. The launcher activity is
 * resolved from the manifest, the Application and that activity are created, and what the screen
 * shows is printed; a screenshot goes to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // With no launcher entry this is null, and the next lines stop the run with a
        // NullPointerException.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Launcher activity: " + launcher.activityInfo.name);
        // asSubclass makes a class that isn't an Activity fail here with ClassCastException.
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The intent now names its component explicitly, as a launcher's intent does.
        launch.setClassName(context, launcher.activityInfo.name);
        // setup drives the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        // Runs tasks queued on the main thread during startup so that the screen has settled
        // before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen:");
        print(root, "  ");
        File out = new File("target/start-screen.png");
        // If the view never got a size, for example width 0, a 1080 by 1920 canvas is used
        // instead, because createBitmap rejects a zero dimension.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The native graphics mode set on this class is what makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // CompoundButton is tested first because it is also a TextView; otherwise a checkbox would
        // print without its on or off state.
        if (view instanceof CompoundButton) {
            System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\" "
                    + (((CompoundButton) view).isChecked() ? "on" : "off"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            System.out.println(indent + "SeekBar " + bar.getProgress() + "/" + bar.getMax());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "List of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are printed with the parent's indent, so the listing is flat and shows
                // nesting only through its order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
