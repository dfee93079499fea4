/*
 * Wraps a delegating state flow as a Flow. Collection runs through a StateCollectingCollector
 * placed around the caller's collector, so each upstream value passes through that wrapper first.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollectingFlow implements Flow {

    public final DelegatingStateFlow upstream;

    public StateCollectingFlow(DelegatingStateFlow upstreamFlow) {
        this.upstream = upstreamFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        StateCollectingCollector wrapper = new StateCollectingCollector(flowCollector);
        Object collect = upstream.collect(wrapper, continuation);
        // The suspension marker is returned as it is so the coroutine can resume the caller later.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

}
