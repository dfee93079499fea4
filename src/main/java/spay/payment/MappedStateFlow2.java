/*
 * Presents a state flow as a mapped flow: each collect wraps the downstream collector in a
 * MappedStateCollector carrying the order view model, component scope and config, and collects the
 * source with it.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappedStateFlow2 implements Flow {

    public final StateFlow source;
    public final OrderViewModel orderViewModel;
    public final ComponentScope componentScope;
    public final ConfigHolder configHolder;

    public MappedStateFlow2(StateFlow source, OrderViewModel orderViewModel, ComponentScope componentScope, ConfigHolder configHolder) {
        this.source = source;
        this.orderViewModel = orderViewModel;
        this.componentScope = componentScope;
        this.configHolder = configHolder;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        MappedStateCollector mapped = new MappedStateCollector(collector, orderViewModel, componentScope, configHolder);
        StateFlow stateFlow = source;
        // Returning the suspension marker as is tells the caller's coroutine machinery to wait;
        // any other finish is reported as Unit, dropping the source's own result.
        Object result = stateFlow.collect(mapped, continuation);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
