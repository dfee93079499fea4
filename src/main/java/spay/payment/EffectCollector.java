/*
 * Collects ActionRunner values and runs an OTP focus action built over the button binding for each
 * one.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class EffectCollector implements FlowCollector {
    public final ButtonBinding binding;

    public EffectCollector(ButtonBinding buttonBinding) {
        this.binding = buttonBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object run = ((ActionRunner) obj).run(new OtpFocusAction(null, binding), continuation);
        // Returns the suspension marker when run suspends, and Unit otherwise.
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }
}
