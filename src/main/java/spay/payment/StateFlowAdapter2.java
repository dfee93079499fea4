/*
 * Exposes a StateFlow as a plain Flow by forwarding each collection to it with the same collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAdapter2 implements Flow {

    public final StateFlow stateFlow;

    public StateFlowAdapter2(StateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The collector is passed to the state flow as it is.
        Object collect = this.stateFlow.collect(flowCollector, continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends. Any completed result is
        // reported as Unit, as Flow.collect returns.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
