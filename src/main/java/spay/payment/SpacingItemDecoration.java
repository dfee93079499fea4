/*
 * Gives every RecyclerView item except the last a fixed right-hand gap, judged against the
 * adapter's current item count.
 */
package spay.payment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration для горизонтального списка: отступ между элементами кроме последнего.
 * Значение отступа задаётся снаружи.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.getClass();
        view.getClass();
        parent.getClass();
        state.getClass();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter there is no count to compare against, so outRect is left as passed
        // in.
        if (adapter == null) {
            return;
        }
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Example with 5 items: positions 0 to 3 get spacing on the right, and position 4 gets 0.
        // NO_POSITION (-1), as for a view being removed, also gets 0, and only the right side is
        // set.
        outRect.right = (childAdapterPosition == -1 || childAdapterPosition == adapter.getItemCount() - 1) ? 0 : spacing;
    }
}
