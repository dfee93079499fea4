/*
 * Minimal view binding whose only view is its LinearLayoutCompat root.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    /**
     * Also the view that getRoot returns.
     */
    public final LinearLayoutCompat root;

    public ListBinding(final LinearLayoutCompat linear_layout) {
        this.root = linear_layout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
