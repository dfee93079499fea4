package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowWrapper implements Flow {
    public final StateFlow stateFlow;

    public StateFlowWrapper(StateFlow readonlyStateFlow) {
        this.stateFlow = readonlyStateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Passes each collector to the wrapped state flow. Returns COROUTINE_SUSPENDED while
        // collection is pending and Unit once it ends.
        Object collect = this.stateFlow.collect(flowCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
