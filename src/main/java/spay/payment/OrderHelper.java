package spay.payment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderHelper extends RecyclerView.SimpleOnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView,
            final MotionEvent motionEvent) {
        // 1 is SCROLL_STATE_DRAGGING, so touches are intercepted only while the user drags the
        // list, and child views miss them then.
        return (recyclerView.getScrollState() == 1);
    }
}
