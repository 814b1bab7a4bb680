/*
 * Abstract touch listener that hands each additional finger press, together with the current
 * finger count, to onMultiTouch.
 */
package com.bravatra.newimm.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 多指触摸监听：每当有手指按下时，把当前按下的手指数交给onMultiTouch处理。
 */
public abstract class MultiTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 消费按下事件，后续的多指事件才会继续传过来
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getPointerCount() includes the finger just pressed, so the second finger gives
                // 2.
                return onMultiTouch(v, event, event.getPointerCount());
            default:
                // Moves, ups and every other action are left unconsumed.
                return false;
        }
    }

    /**
     * @param touchCount 当前按下的手指数
     * @return 是否消费该事件
     */
    public abstract boolean onMultiTouch(View v, MotionEvent event, int touchCount);
}
