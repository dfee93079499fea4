package spay.payment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Touches are intercepted only while the list is being dragged.
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
