/*
 * Keeps the graph view's selection in step with the carousel by passing each selected page index
 * to the SpayBnplGraphCompositeView in OrderFragment's binding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import spay.sdk.view.SpayBnplGraphCompositeView;

public final class CarouselPageListener implements PageListener {

    public final OrderFragment owner;

    public CarouselPageListener(OrderFragment orderFragment) {
        super();
        this.owner = orderFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        ViewBinding binding = this.owner.binding;
        if (binding == null) {
            throw BindingErrors.NOT_BOUND;
        }
        CardListState cardListState = (CardListState) binding;
        SpayBnplGraphCompositeView spayBnplGraphCompositeView = cardListState.graphView;
        // Passes the graph's current item count together with the page index. A page change that
        // arrives without a binding throws BindingErrors.NOT_BOUND.
        spayBnplGraphCompositeView.setSelection(spayBnplGraphCompositeView.items.size(), i);
    }
}
