/*
 * Flow that forwards collection to the wrapped state flow, wrapping the downstream collector in a
 * FlowCollectorAdapter.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitCollectingFlow implements Flow {
    public final StateFlowAdapter3 stateFlow;

    public UnitCollectingFlow(StateFlowAdapter3 stateFlowAdapter3) {
        this.stateFlow = stateFlowAdapter3;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.stateFlow.collect(new FlowCollectorAdapter(flowCollector), continuation);
        // Keeps the suspension marker so the caller can resume later; once collection returns,
        // completion is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
