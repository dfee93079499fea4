/*
 * Fills the client-data view of the order fragment with each emitted ClientData and then makes
 * that view clickable through a ClickHandler.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClientDataCollector implements FlowCollector {

    public final OrderFragment fragment;

    public ClientDataCollector(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ClientData clientData = (ClientData) obj;
        OrderFragment orderFragment = this.fragment;
        // Each of the two binding reads is null-checked on its own; when the first is null,
        // nothing changes and ViewBindingAccessError is thrown.
        ViewBinding viewBinding = orderFragment.binding;
        if (viewBinding == null) {
            throw ViewBindingAccessError.INSTANCE;
        }
        ((CardListState) viewBinding).clientDataView.setClientData(clientData);
        ViewBinding viewBinding2 = orderFragment.binding;
        if (viewBinding2 == null) {
            throw ViewBindingAccessError.INSTANCE;
        }
        ((CardListState) viewBinding2).clientDataView.setOnClickListener(new ClickHandler(orderFragment));
        return Unit.INSTANCE;
    }
}
