package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.ui.base.TransparentDialog;

import com.carot.edgelivebackground.R;

/**
 * Short "loading ad" dialog shown before an interstitial; it closes itself, and its dismiss
 * listener then shows the ad.
 */
public class AdsLoadingAlert extends TransparentDialog {
    public static final long SHOW_MILLIS = 1000L;
    public final Context owner;

    public AdsLoadingAlert(Context context) {
        super(context);
        this.owner = context;
        setContentView(R.layout.dialog_ads_loading);
        // With cancel disabled, the back key cannot close the dialog before the timed dismiss.
        setCancelable(false);
    }

    /**
     * Only a live activity can show the dialog, and only once at a time.
     */
    public boolean isReady() {
        return owner instanceof Activity && !((Activity) owner).isFinishing() && !isShowing();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Handler uses the looper of the thread running onStart. Each show schedules its own
        // dismiss after SHOW_MILLIS, and that dismiss fires the listener that shows the ad.
        new Handler().postDelayed(this::dismiss, SHOW_MILLIS);
    }
}
