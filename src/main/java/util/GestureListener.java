/*
 * Feeds each touch to a gesture detector first, so that long presses are timed, then reports
 * cancels and passes the event on.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch event to handleTouch, and reports a long press and a cancelled gesture.
 */
public abstract class GestureListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public GestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                onLongPressed();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // A cancel is reported before handleTouch sees the same event.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            onCancelled();
        }
        handleTouch(view, event);
        // Consuming every event means the view's own onTouchEvent never runs, so its click
        // listeners do not fire.
        return true;
    }

    public abstract void onLongPressed();

    public abstract void onCancelled();

    public abstract void handleTouch(View widget, MotionEvent event);
}
