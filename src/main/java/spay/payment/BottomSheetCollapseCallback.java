/*
 * Bottom sheet callback that pushes a sheet that is not full screen back to expanded when it
 * slides below its collapsed position, unless the user is dragging it.
 */
package spay.payment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;
    public final BaseBottomSheetFragment fragment;

    public BottomSheetCollapseCallback(BottomSheetBehavior bottomSheetBehavior, BaseBottomSheetFragment baseBottomSheetFragment) {
        this.behavior = bottomSheetBehavior;
        this.fragment = baseBottomSheetFragment;
    }

    @Override
    public final void onSlide(View view, float f) {
        // Negative offsets mean the sheet sits between collapsed and hidden, and state 1 means
        // dragging. For example, offset -0.3 while settling on a regular sheet sets state 3,
        // expanded.
        if (f >= 0.0f || this.behavior.state == 1 || this.fragment.isFullScreen()) {
            return;
        }
        this.behavior.setState(3);
    }

    @Override
    public final void onStateChanged(View view, int i) {
    }
}
