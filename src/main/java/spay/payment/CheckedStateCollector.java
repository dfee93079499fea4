/*
 * Flow collector that mirrors each emitted Boolean onto the check box of a BNPL parts order
 * binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CheckedStateCollector implements FlowCollector {
    public final PartsOrderBnplBinding binding;

    public CheckedStateCollector(PartsOrderBnplBinding partsOrderBnplBinding) {
        this.binding = partsOrderBnplBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast has no null check, so the flow must emit non-null Boolean values.
        this.binding.checkBox.setChecked(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
