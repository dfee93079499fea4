/*
 * Flow collector that passes each emitted StateWrapper, together with the held config and request
 * logger, to the session owner's handle call and waits for it to finish.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultCollector implements FlowCollector {
    public final SessionOwner useCase;
    public final ConfigHolder state;
    public final RequestLogger router;

    public ResultCollector(SessionOwner sessionOwner, ConfigHolder configHolder, RequestLogger requestLogger) {
        this.useCase = sessionOwner;
        this.state = configHolder;
        this.router = requestLogger;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.useCase.handle((StateWrapper) obj, this.state, this.router, continuation);
        // If handle suspends, the marker goes back to the caller; any finished result is reduced
        // to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
