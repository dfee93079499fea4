/*
 * Collects each emitted action by running it against a new OpenUrlInBrowser built around the held
 * NoMatchingCardsFragment, handing the coroutine continuation along.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector2 implements FlowCollector {
    public final NoMatchingCardsFragment actionHost;

    public ActionCollector2(NoMatchingCardsFragment noMatchingCardsFragment) {
        this.actionHost = noMatchingCardsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not an ActionRunner fails this cast with ClassCastException.
        Object result = ((ActionRunner) obj).run(new OpenUrlInBrowser(null, this.actionHost), continuation);
        // The suspension marker is returned unchanged so the caller suspends; otherwise the
        // collector reports Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
