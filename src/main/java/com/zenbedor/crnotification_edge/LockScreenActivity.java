package com.zenbedor.crnotification_edge;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.edge.core.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Full-screen lock screen that shows the date and time and closes itself after six seconds. A
 * fling requests the keyguard to be dismissed and then closes the screen.
 */
public class LockScreenActivity extends AppCompatActivity {
    public ConstraintLayout lockScreenLayout;
    public TextView dateText;
    public TextView timeText;
    public TextView unlockText;
    public KeyguardManager keyguardManager;
    public LinearLayout timeLayout;
    public ScaleAnimation shakeAnimation;
    public DateFormat timeFormat;
    public final String className = LockScreenActivity.class.getName();
    public UnlockGestureListener gestureListener;

    @Override
    @SuppressLint({"SimpleDateFormat", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        // The system UI visibility flags are set on the decor view before super.onCreate and
        // before the content view is set.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        this.lockScreenLayout = (ConstraintLayout) findViewById(R.id.lock_screen);
        // The two activity arguments are ignored; only the context is used.
        this.gestureListener = new UnlockGestureListener(this, this, this);
        this.lockScreenLayout.setOnTouchListener(this.gestureListener);
        this.shakeAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        this.shakeAnimation.setDuration(700);
        this.shakeAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        this.dateText = (TextView) findViewById(R.id.txt_date);
        this.timeText = (TextView) findViewById(R.id.txt_time);
        this.timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        this.unlockText = (TextView) findViewById(R.id.txt_unlock);
        this.timeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
            }
        });
        // These window flags are applied after the views are set up and before the auto-close
        // timer starts.
        getWindow().addFlags(6815872);
        // Closes the screen 6000 ms after creation even if there was no touch. The handler is
        // never cancelled, so it can also call finish after a fling has already finished the
        // activity.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                LockScreenActivity.this.finish();
            }
        }, 6000);
        String currentDate = new SimpleDateFormat("EEEE, d MMMM").format(new Date());
        if (android.text.format.DateFormat.is24HourFormat(this)) {
            this.timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            // The 12-hour pattern has no AM/PM marker.
            this.timeFormat = new SimpleDateFormat("hh:mm");
        }
        String currentTime = this.timeFormat.format(new Date());
        this.dateText.setText(currentDate);
        this.timeText.setText(currentTime);
        // Can be null. The fling path checks for null before use.
        this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Gives every touch to the GestureDetector and always consumes it. A touch replays the pop-in
     * animation, and a fling unlocks.
     */
    public class UnlockGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        public Context context;
        public GestureDetector gestureDetector;

        /**
         * The byte parameter is unused.
         */
        public UnlockGestureListener(Context context2, byte b) {
            gestureDetector = new GestureDetector(context2, this);
            context = context2;
        }

        public UnlockGestureListener(LockScreenActivity activity1, LockScreenActivity activity2, Context context2) {
            this(context2, (byte) 0);
        }

        public final boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Runs the unlock 70 ms after the fling. Below API 26 it uses a window flag; from API
            // 26 it asks KeyguardManager, which shows the credential prompt on a secure keyguard.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    LockScreenActivity.this.timeLayout.startAnimation(LockScreenActivity.this.shakeAnimation);
                    LockScreenActivity.this.unlockText.startAnimation(LockScreenActivity.this.shakeAnimation);
                    if (Build.VERSION.SDK_INT < 26) {
                        LockScreenActivity.this.getWindow().addFlags(4194304);
                    } else if (LockScreenActivity.this.keyguardManager != null) {
                        LockScreenActivity.this.keyguardManager.requestDismissKeyguard(LockScreenActivity.this, null);
                    }
                    if (LockScreenActivity.this.dateText != null) {
                        LockScreenActivity.this.dateText.setVisibility(8);
                    }
                    if (LockScreenActivity.this.timeText != null) {
                        LockScreenActivity.this.timeText.setVisibility(8);
                    }
                    TextView unlockView = LockScreenActivity.this.unlockText;
                    if (unlockView != null) {
                        unlockView.setVisibility(8);
                    }
                    LockScreenActivity.this.finish();
                }
            }, 70);

            return super.onFling(e1, e2, velocityX, velocityY);
        }


        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        public final boolean onTouch(View v, MotionEvent event) {
            timeLayout.startAnimation(shakeAnimation);
            unlockText.startAnimation(shakeAnimation);
            // Returning true is needed so the detector also receives the later move and up events
            // that make up a fling.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }
}
