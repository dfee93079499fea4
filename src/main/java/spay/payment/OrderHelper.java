package spay.payment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderHelper extends RecyclerView.SimpleOnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView,
            final MotionEvent motionEvent) {
        // Touches are intercepted only while the user drags the
        // list, and child views miss them then.
        return (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
