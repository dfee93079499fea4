package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class NonNullFlow implements Flow {
    public final FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 upstream;

    public NonNullFlow(FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Every upstream value passes through ListOfCardsMapper to the given collector. The
        // suspended marker is passed back unchanged, and any finished result is reported as Unit.
        Object collect = this.upstream.collect(new ListOfCardsMapper(flowCollector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
