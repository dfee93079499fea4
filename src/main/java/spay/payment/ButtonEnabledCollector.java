/*
 * Applies each boolean value from a flow to the enabled state of the order screen's action button.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ButtonEnabledCollector implements FlowCollector {

    public final OrderFragment fragment;

    public ButtonEnabledCollector(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(final Object object, final Continuation continuation) {
        // Unboxing means a null emission throws NullPointerException, and a non-Boolean one throws
        // ClassCastException.
        final boolean enabled = (Boolean) object;
        final ViewBinding binding = fragment.binding;
        if (binding == null) {
            throw ViewBindingErrors.NOT_INITIALIZED;
        }
        ((OrderSideBinding) binding).actionButton.setEnabled(enabled);
        // Returns without suspending, so collection moves straight on to the next value.
        return Unit.INSTANCE;
    }
}
