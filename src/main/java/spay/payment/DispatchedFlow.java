/*
 * Lazy flow wrapper: nothing runs until collect is called. Each collect wraps the downstream
 * collector in a new DispatchedFlowCollector that also holds the mapper, filter and dispatcher,
 * then collects the source through it, so every source item goes through that inner collector.
 */
package spay.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DispatchedFlow implements Flow {
    @NonNull
    public final Flow source;
    @NonNull
    public final OrderScreenInteractor mapper;
    @NonNull
    public final StateFilter filter;
    @NonNull
    public final CoroutineDispatcher dispatcher;

    public DispatchedFlow(
        @NonNull Flow source,
        @NonNull OrderScreenInteractor mapper,
        @NonNull StateFilter filter,
        @NonNull CoroutineDispatcher dispatcher
    ) {
        this.source = source;
        this.mapper = mapper;
        this.filter = filter;
        this.dispatcher = dispatcher;
    }

    @Nullable
    @Override
    public Object collect(@NonNull FlowCollector collector, @NonNull Continuation continuation) {
        Object object = source.collect(new DispatchedFlowCollector(collector, mapper, filter, dispatcher), continuation);
        // Passes the suspension marker through; any other result means the source finished and
        // Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
