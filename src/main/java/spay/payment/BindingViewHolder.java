/*
 * RecyclerView holder base that keeps the view binding it was built from, uses the binding's root
 * as the item view, and leaves filling it with an item to bind in subclasses.
 */
package spay.payment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }

    public abstract void bind(Object item);
}
