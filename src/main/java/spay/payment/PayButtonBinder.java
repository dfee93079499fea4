/*
 * Binds each emitted pay-button data item to the fragment's pay button and attaches a new click
 * listener that acts on the fragment. The binding is read from the fragment on each emission and
 * checked for null before each use, so an emission while it is null throws
 * ViewBindingAccessError's shared instance.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PayButtonBinder implements FlowCollector<PayButtonData> {

    public final HelpersFragment fragmentHolder;

    public PayButtonBinder(HelpersFragment fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final Object emit(PayButtonData payButtonData, Continuation continuation) {
        PayButtonData buttonData = payButtonData;
        HelpersFragment fragment = this.fragmentHolder;

        ViewBinding binding = fragment.binding;
        if (binding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        ((PayFragmentBinding) binding).binderButton.setClientData(buttonData);

        // The binding is read again rather than reused, and checked again before the listener is
        // set.
        ViewBinding binding2 = fragment.binding;
        if (binding2 == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        ((PayFragmentBinding) binding2).binderButton.setOnClickListener(new ViewClickAction(fragment));

        return Unit.INSTANCE;
    }

}
