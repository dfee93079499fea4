/*
 * Flow adapter over a state flow. Collecting it collects the source through a StateValueCollector
 * that wraps the downstream collector, so each state value passes through that wrapper.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAdapter4 implements Flow {
    public final StateFlow source;

    public StateFlowAdapter4(StateFlow stateFlow) {
        this.source = stateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new StateValueCollector(flowCollector), continuation);
        // The suspension marker is returned unchanged; otherwise the result is Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
