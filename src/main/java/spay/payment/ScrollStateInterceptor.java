package spay.payment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Touches are intercepted only while the scroll state is 1, SCROLL_STATE_DRAGGING.
        return rv.getScrollState() == 1;
    }
}
