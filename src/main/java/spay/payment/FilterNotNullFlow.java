/*
 * Lazy flow wrapper around a filterNotNull-transformed source. Collecting it collects that source
 * through a new FilterNotNullCollector that pairs the downstream collector with cardFilter, so
 * that collector only ever sees non-null items.
 */
package spay.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class FilterNotNullFlow implements Flow {
    @NonNull
    public final FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 source;
    @NonNull
    public final ConfigHolder cardFilter;

    public FilterNotNullFlow(@NonNull FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 source, @NonNull ConfigHolder cardFilter) {
        this.source = source;
        this.cardFilter = cardFilter;
    }

    @Nullable
    @Override
    public Object collect(@NonNull FlowCollector collector, @NonNull Continuation continuation) {
        Object object = source.collect(new FilterNotNullCollector(collector, cardFilter), continuation);
        // Passes the suspension marker through; any other result means the source completed and
        // Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
