/*
 * Flow that collects the filterNotNull upstream through a MerchantLogoMapper wrapped around the
 * downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class FilteredNotNullFlow implements Flow {

    public final FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 upstream;

    public FilteredNotNullFlow(FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 filterNotNullTransform) {
        this.upstream = filterNotNullTransform;
    }

    /**
     * Each collect call creates its own MerchantLogoMapper. If the upstream suspends, the
     * COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends too; otherwise
     * collection is done and Unit is returned.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        MerchantLogoMapper view = new MerchantLogoMapper(flowCollector);
        Object collect = this.upstream.collect(view, continuation);

        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
