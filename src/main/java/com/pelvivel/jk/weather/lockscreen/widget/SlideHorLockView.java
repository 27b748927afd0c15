/*
 * Puts a centered hint text and a square thumb at the left edge into one frame. onTouchEvent
 * tracks the finger's offset from the down point and moves the thumb by it. On release it compares
 * that offset with half the view's width to decide on unlocking through OnLockListener. The thumb
 * goes back to the start on every release or cancel.
 */
package com.pelvivel.jk.weather.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;

/**
 * 右滑解锁: the thumb follows the finger to the right; released past half of the view's width it
 * unlocks through the listener, otherwise it goes back to the start.
 */
public class SlideHorLockView extends FrameLayout {

    public interface OnLockListener {
        void onUnlock();
    }

    private final ImageView thumb;
    private OnLockListener listener;
    /**
     * X of the last ACTION_DOWN, the base of the offset for the events after it.
     */
    private float downX;

    public SlideHorLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setText(R.string.lock_slide_unlock);
        hint.setTextColor(getResources().getColor(R.color.white));
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumb = new ImageView(context);
        thumb.setImageResource(R.drawable.lock_slide_arrow);
        int size = getResources().getDimensionPixelSize(R.dimen.lock_slide_thumb);
        addView(thumb, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
    }

    public void setOnLockListener(OnLockListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Worked out before the switch, from the downX of the earlier down event, and clamped to 0
        // through width minus thumb width so the thumb stays in the track. With width 600 and
        // thumb 100, a move of 550 gives 500 and a move of -30 gives 0.
        float dx = Math.max(0, Math.min(event.getX() - downX, getWidth() - thumb.getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Keeps a parent such as the lock screen's scroll view from taking the gesture
                // over halfway.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what makes the view receive the move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                thumb.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                // The threshold is half the view width, not half the track. With width 600 and
                // thumb 100, dx must pass 300 out of a possible 500.
                if (dx > getWidth() / 2f && listener != null) {
                    listener.onUnlock();
                }
                // Also resets after an unlock, so the thumb is back at the start if the view stays
                // on screen.
                thumb.setTranslationX(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                thumb.setTranslationX(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
