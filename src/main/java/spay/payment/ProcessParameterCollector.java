/*
 * For each emitted ActionRunner, runs a new ProcessParameterAction bound to the handler and waits
 * for it; a suspension marker is passed back as is and any other finish becomes Unit.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessParameterCollector implements FlowCollector {

    public final ProcessParameterHandler handler;

    public ProcessParameterCollector(ProcessParameterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Every emitted value must be an ActionRunner; anything else fails this cast.
        ActionRunner runner = (ActionRunner) value;
        ProcessParameterAction action = new ProcessParameterAction(null, handler);
        Object result = runner.run(action, continuation);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
