/*
 * Flow that collects a StateFlow through a StateFlowCollector2 wrapped around the downstream
 * collector, so each state value passes through that wrapper before it reaches the caller.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAdapter3 implements Flow {
    public final StateFlow stateFlow;

    public StateFlowAdapter3(StateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.stateFlow.collect(new StateFlowCollector2(flowCollector), continuation);
        // The suspension marker is returned unchanged so the caller suspends; otherwise Unit is
        // returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
