/*
 * Flow collector that casts each emitted value to StateWrapper and hands it to
 * PaymentViewModel2.handleState with the held view model.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class AuthStateCollector implements FlowCollector {
    public final PaymentViewModel2 handler;

    public AuthStateCollector(PaymentViewModel2 paymentViewModel2) {
        this.handler = paymentViewModel2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not a StateWrapper fails this cast with ClassCastException.
        StateWrapper stateWrapper = (StateWrapper) obj;
        Object objHandleState = PaymentViewModel2.handleState(this.handler, stateWrapper, continuation);
        // The suspension marker is passed through so the coroutine can resume later; any other
        // result means the state was handled, and Unit is returned.
        return objHandleState == CoroutineSingletons.COROUTINE_SUSPENDED ? objHandleState : Unit.INSTANCE;
    }
}
