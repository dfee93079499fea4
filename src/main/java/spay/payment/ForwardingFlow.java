/*
 * Flow that collects its non-null-filtered upstream through a CollectorWrapper around the
 * downstream collector, so each upstream value passes through that wrapper before it reaches the
 * caller. Nothing is collected until collect is called.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class ForwardingFlow implements Flow {
    public final FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 upstream;

    public ForwardingFlow(FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new CollectorWrapper(flowCollector), continuation);
        // The suspension marker is returned unchanged so the caller suspends; a completed
        // collection is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
