/*
 * Translates touch gestures into Callback calls: a GestureDetectorCompat built around the inner
 * GestureListener recognises taps, presses, scrolls and flings, and the listener forwards each one
 * to callback, coding scroll and fling directions as the int constants below. Touch events have to
 * be passed to gestureDetector for anything to fire. The listener reads callback from the
 * enclosing handler only when an event arrives, so assigning it after the detector is built still
 * works.
 */
package app.sensor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.core.view.GestureDetectorCompat;

public class GestureHandler {
    public interface Callback {
        void onDown();
        void onUp();
        void onSingleTap();
        void onDoubleTap();
        void onLongPress();
        void onScroll(int direction);
        void onFling(int direction);
    }
    
    // scroll constants
    public static final int SCROLL_UP = 1;
    /**
     * Scroll directions use 1 to 4 and fling directions 5 to 8, so no value is shared between the
     * two kinds.
     */
    public static final int SCROLL_RIGHT = 2;
    public static final int SCROLL_DOWN = 3;
    public static final int SCROLL_LEFT = 4;

	// fling constants
    public static final int FLING_UP = 5;
    public static final int FLING_RIGHT = 6;
    public static final int FLING_DOWN = 7;
    public static final int FLING_LEFT = 8;

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            callback.onDown();
            return super.onDown(e);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // onUp is sent when a single tap lifts, before the detector knows whether a second tap
            // follows; onSingleTap comes only from onSingleTapConfirmed.
            callback.onUp();
            return super.onSingleTapUp(e);
        }

        @Override
        public final void onLongPress(MotionEvent e) {
    		callback.onLongPress();
            super.onLongPress(e);
        }
        
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
        	callback.onDoubleTap();
            return super.onDoubleTap(e);
        }
        
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
        	callback.onSingleTap();
            return super.onSingleTapConfirmed(e);
        }
        
        @Override
        public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        	final float fromX = start.getX();
        	final float fromY = start.getY();
        	final float toX = end.getX();
        	final float toY = end.getY();
        	final float deltaX = toX - fromX;
        	final float deltaY = toY - fromY;
        	// a fling needs a distance over 120 and a velocity over 200 along the dominant axis
        	if (Math.abs(deltaX) > Math.abs(deltaY)) {
        		if (Math.abs(deltaX) > 120.0f && Math.abs(velocityX) > 200.0f) {
        			if (deltaX > 0) {
                    	callback.onFling(FLING_RIGHT);
        			} else {
        				callback.onFling(FLING_LEFT);
        			}
        		} else {
        			return false;
        		}
        	} else {
        		if (Math.abs(deltaY) > 120.0f && Math.abs(velocityY) > 200.0f) {
        			if (deltaY > 0) {
                    	callback.onFling(FLING_DOWN);
        			} else {
        				callback.onFling(FLING_UP);
        			}
        		} else {
        			return false;
        		}
        	}
        	// Every path returns false, whether or not a direction was reported.
        	return false;
        }

        @Override
        public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        	final float fromX = start.getX();
        	final float fromY = start.getY();
        	final float toX = end.getX();
        	final float toY = end.getY();
        	// Both deltas are measured from the first down event, not the previous move. Past 120
        	// px, onScroll fires again on every later move in the same gesture.
        	final float deltaX = toX - fromX;
        	final float deltaY = toY - fromY;
        	// Unlike onFling there is no velocity test: the same dominant-axis choice and the 120
        	// px distance decide, and shorter moves report nothing.
        	if (Math.abs(deltaX) > Math.abs(deltaY)) {
        		if (Math.abs(deltaX) > 120.0f) {
        			if (deltaX > 0) {
                    	callback.onScroll(SCROLL_RIGHT);
        			} else {
        				callback.onScroll(SCROLL_LEFT);
        			}
        		}
        	} else {
        		if (Math.abs(deltaY) > 120.0f) {
        			if (deltaY > 0) {
                    	callback.onScroll(SCROLL_DOWN);
        			} else {
        				callback.onScroll(SCROLL_UP);
        			}
        		}
        	}
            return super.onScroll(start, end, distanceX, distanceY);
        }
    }

    public final GestureListener gestureListener;
    public final GestureDetectorCompat gestureDetector;
    public final Callback callback;

    public GestureHandler (Context context, Callback callback) {
        gestureListener = new GestureListener();
        // The listener is created first because the detector takes it at construction.
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        this.callback = callback;
    }

}
