/*
 * Flow collector that copies each emitted Boolean onto the enabled state of the owner binding's
 * button, then returns Unit without suspending.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ButtonEnabledCollector2 implements FlowCollector<Boolean> {
    public final ButtonBinding owner;

    public ButtonEnabledCollector2(ButtonBinding buttonBinding) {
        this.owner = buttonBinding;
    }

    @Override
    public final Object emit(Boolean enabled, Continuation<? super Unit> continuation) {
        this.owner.button.setEnabled(enabled.booleanValue());
        return Unit.INSTANCE;
    }
}
