/*
 * Exposes a state flow as a plain Flow, wrapping each downstream collector in a
 * ReadonlyStateCollector before collecting the source.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ReadonlyStateFlowWrapper implements Flow {

    public final StateFlow source;

    public ReadonlyStateFlowWrapper(StateFlow readonlyStateFlow) {
        this.source = readonlyStateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ReadonlyStateCollector wrapper = new ReadonlyStateCollector(flowCollector);
        // Collecting a StateFlow does not complete normally, so this call suspends. The marker is
        // passed back unchanged so the caller resumes correctly, and Unit is returned only on a
        // direct return.
        Object collect = source.collect(wrapper, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

}
