/*
 * Runs each item the flow emits as an ActionRunner, passing it a new ActionCollectorBlock bound to
 * the fragment held in handler and the caller's continuation.
 */
package spay.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector implements FlowCollector {
    @NonNull
    public final BnplAgreementFragment handler;

    public ActionCollector(@NonNull BnplAgreementFragment handler) {
        this.handler = handler;
    }

    @Nullable
    @Override
    public Object emit(@NonNull Object item, @NonNull Continuation continuation) {
        Object object = ((ActionRunner) item).run(new ActionCollectorBlock(handler, null), continuation);
        // Returning the suspension marker lets the coroutine machinery resume the collector later;
        // any other result means the runner finished, so emit reports Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
