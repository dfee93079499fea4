/*
 * Recycler view holder whose item view is the binding's root; it keeps the binding so child views
 * can be reached later.
 */
package spay.payment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public ViewBindingHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
