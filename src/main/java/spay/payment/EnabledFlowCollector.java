/*
 * Enables or disables the bound button from each emitted Boolean. A null or non-Boolean value
 * fails at unboxing or at the cast.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EnabledFlowCollector implements FlowCollector {
    public final ButtonBinding binding;

    public EnabledFlowCollector(ButtonBinding buttonBinding) {
        this.binding = buttonBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.binding.button.setEnabled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
