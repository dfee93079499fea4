/*
 * Flow that collects a StateFlow through a ForwardingCollector wrapped around the caller's
 * collector, and passes suspension back to the caller.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAdapter implements Flow {

    public final StateFlow stateFlow;

    public StateFlowAdapter(final StateFlow stateFlow) {
        super();
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        // Each downstream collector gets its own ForwardingCollector wrapper.
        final Object collect = this.stateFlow.collect(new ForwardingCollector(flowCollector), continuation);
        // The suspended marker must be returned unchanged so the coroutine machinery resumes the
        // caller later; any other result is replaced with Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
