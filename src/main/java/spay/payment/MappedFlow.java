/*
 * Flow that wraps an upstream flow. On collect it hands upstream a MappedFlowCollector built
 * around the downstream collector, so every upstream value reaches the caller through that
 * wrapper.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final UnitCollectingFlow upstream;

    public MappedFlow(UnitCollectingFlow unitCollectingFlow) {
        this.upstream = unitCollectingFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new MappedFlowCollector(flowCollector), continuation);
        // The suspension marker is returned unchanged; otherwise the result is Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
