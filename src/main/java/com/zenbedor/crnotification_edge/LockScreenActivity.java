/*
 * Full-screen activity shown over the lock screen with the current date and time; it finishes
 * itself 6000 ms after creation. Any touch on the root layout replays a pop-in scale animation on
 * the time block and unlock text and passes the event to UnlockGestureListener's detector. A fling
 * asks the system to dismiss the keyguard, hides the texts and finishes the activity 70 ms later.
 */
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
import android.view.WindowManager;
import android.view.animation.Animation;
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

public class LockScreenActivity extends AppCompatActivity {
    public ConstraintLayout lockScreenLayout;
    public TextView dateText;
    public TextView timeText;
    public TextView unlockText;
    public KeyguardManager keyguardManager;
    public LinearLayout timeLayout;
    public ScaleAnimation popInAnimation;
    public DateFormat timeFormat;
    public final String className = LockScreenActivity.class.getName();
    public UnlockGestureListener gestureListener;

    @Override
    @SuppressLint({"SimpleDateFormat", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        // The system UI flags are set on the decor view before super.onCreate and hide the status
        // and navigation bars. The sticky immersive flag lets swiped-in bars hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        this.lockScreenLayout = findViewById(R.id.lock_screen);
        this.gestureListener = new UnlockGestureListener(this, this, this);
        this.lockScreenLayout.setOnTouchListener(this.gestureListener);
        // Scales from 0 to 1 about the view's centre over 700 ms. The anticipate-overshoot
        // interpolator first moves back past the start, then goes past full size before settling.
        this.popInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.popInAnimation.setDuration(700);
        this.popInAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        this.dateText = findViewById(R.id.txt_date);
        this.timeText = findViewById(R.id.txt_time);
        this.timeLayout = findViewById(R.id.time_layout);
        this.unlockText = findViewById(R.id.txt_unlock);
        this.timeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
            }
        });
        // These window flags let the activity appear over the keyguard, turn the screen on, and
        // keep it on while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Closes the screen after 6000 ms whether or not the user interacts.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                LockScreenActivity.this.finish();
            }
        }, 6000);
        // The date shows the weekday, day and month name. The 12-hour pattern hh:mm has no AM/PM
        // marker. Both texts are set once, so the time does not update while the activity is
        // shown.
        String currentDate = new SimpleDateFormat("EEEE, d MMMM").format(new Date());
        if (android.text.format.DateFormat.is24HourFormat(this)) {
            this.timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            this.timeFormat = new SimpleDateFormat("hh:mm");
        }
        String currentTime = this.timeFormat.format(new Date());
        this.dateText.setText(currentDate);
        this.timeText.setText(currentTime);
        this.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Serves both as the touch listener of the root layout and as the callback of its own
     * GestureDetector.
     */
    public class UnlockGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        public Context context;
        public GestureDetector gestureDetector;

        public UnlockGestureListener(Context context, byte unused) {
            gestureDetector = new GestureDetector(context, this);
            this.context = context;
        }

        /**
         * Delegates to the two-argument constructor; only the context is kept.
         */
        public UnlockGestureListener(LockScreenActivity activity1, LockScreenActivity activity2, Context context) {
            this(context, (byte) 0);
        }

        /**
         * Posts the unlock steps 70 ms later on a Handler. From API 26 the keyguard is dismissed
         * through KeyguardManager, and below that by the window flag. Then the texts are hidden
         * and the activity finishes.
         */
        public final boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    LockScreenActivity.this.timeLayout.startAnimation(LockScreenActivity.this.popInAnimation);
                    LockScreenActivity.this.unlockText.startAnimation(LockScreenActivity.this.popInAnimation);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        LockScreenActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    } else if (LockScreenActivity.this.keyguardManager != null) {
                        LockScreenActivity.this.keyguardManager.requestDismissKeyguard(LockScreenActivity.this, null);
                    }
                    if (LockScreenActivity.this.dateText != null) {
                        LockScreenActivity.this.dateText.setVisibility(View.GONE);
                    }
                    if (LockScreenActivity.this.timeText != null) {
                        LockScreenActivity.this.timeText.setVisibility(View.GONE);
                    }
                    if (LockScreenActivity.this.unlockText != null) {
                        LockScreenActivity.this.unlockText.setVisibility(View.GONE);
                    }
                    LockScreenActivity.this.finish();
                }
            }, 70);

            return super.onFling(e1, e2, velocityX, velocityY);
        }


        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Returning true consumes every event, so the detector also receives the moves and the up
         * that follow a down and can recognise a fling. Each event, including every move, restarts
         * the pop-in animation.
         */
        public final boolean onTouch(View v, MotionEvent event) {
            timeLayout.startAnimation(popInAnimation);
            unlockText.startAnimation(popInAnimation);
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }
}
