/*
 * Moves the wheel's scroll position toward a target offset in shrinking steps: each run adds a
 * tenth of the remaining distance, at least one, to totalScrollY and posts a redraw message. When
 * nothing remains, it clamps a non-looping wheel to its first or last item, cancels the scheduled
 * future and posts the selection message.
 */
package com.rallerel.oa.widget.wheel.lib;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask {

    int realTotalOffset;
    int realOffset;
    int offset;
    final WheelView loopView;

    SmoothScrollTimerTask(WheelView loopview, int offset) {
        super();
        loopView = loopview;
        this.offset = offset;
        // Integer.MAX_VALUE marks a task that has not run yet; the first run copies offset into
        // it.
        realTotalOffset = Integer.MAX_VALUE;
        realOffset = 0;
    }

    @Override
    public final void run() {
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        // Example: 25 remaining gives a step of 2; 5 remaining gives 0, which is forced to 1 so
        // the count still reaches zero.
        realOffset = (int)(realTotalOffset * 0.1F);
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        if (Math.abs(realTotalOffset) <= 0) {
            // scrolling done: clamp to the first/last item when not looping
            if (!loopView.isLoop) {
                float itemHeight = loopView.maxTextHeight * 1.5f;
                // The bounds are -initPosition item heights for the first item and
                // count-1-initPosition item heights for the last.
                if (loopView.totalScrollY <= (int) (-loopView.initPosition * itemHeight)) {
                    loopView.totalScrollY = (int) (-loopView.initPosition * itemHeight);
                    loopView.handler.sendEmptyMessage(WheelView.MSG_INVALIDATE);
                } else if (loopView.totalScrollY >= (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight)) {
                    loopView.totalScrollY = (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight);
                    loopView.handler.sendEmptyMessage(WheelView.MSG_INVALIDATE);
                }
            }
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(WheelView.MSG_ITEM_SELECTED);
            return;
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(WheelView.MSG_INVALIDATE);
            realTotalOffset = realTotalOffset - realOffset;
            return;
        }
    }
}
