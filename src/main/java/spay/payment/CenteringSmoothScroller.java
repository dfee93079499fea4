/*
 * RecyclerView smooth scroller whose speed and snap target come from a ScrollHost. The time per
 * pixel is the host's speed divided by the screen density. Once the target view is laid out, it
 * asks the host for the snap distance and schedules a decelerating scroll of that length. If the
 * host lacks a RecyclerView or layout manager, the action is left as it was.
 */
package spay.payment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CenteringSmoothScroller extends LinearSmoothScroller {
    public final ScrollHost host;

    public CenteringSmoothScroller(ScrollHost scrollHost, Context context) {
        super(context);
        this.host = scrollHost;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        displayMetrics.getClass();
        // A larger densityDpi gives a smaller time per pixel, so the same host speed covers more
        // pixels per millisecond on denser screens.
        return this.host.speed / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        targetView.getClass();
        state.getClass();
        ScrollHost hostView = this.host;
        // With no attached RecyclerView or layout manager, the action keeps its current values and
        // no snap distance is applied.
        if (hostView.recyclerView == null) {
            return;
        }
        RecyclerView recyclerView = hostView.recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView recyclerView2 = hostView.recyclerView;
        recyclerView2.getClass();
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        layoutManager.getClass();
        int[] calculateDistanceToFinalSnap = hostView.calculateDistanceToFinalSnap(layoutManager, targetView);
        int i = calculateDistanceToFinalSnap[0];
        int i2 = calculateDistanceToFinalSnap[1];
        // The duration follows the longer axis. For example, distances of -120 and 40 use 120
        // pixels; the time for 120 pixels is scaled by the constant and rounded up.
        int calculateTimeForScrolling = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(i), Math.abs(i2))) / 0.3356d);
        // A duration of zero means there is no distance to cover, so the action is left untouched.
        if (calculateTimeForScrolling > 0) {
            action.mDx = i;
            action.mDy = i2;
            action.mDuration = calculateTimeForScrolling;
            action.mInterpolator = mDecelerateInterpolator;
            // mChanged makes the RecyclerView apply the new distance, duration and interpolator.
            action.mChanged = true;
        }
    }
}
