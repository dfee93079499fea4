/*
 * Handles an order-edit event by running the BNPL API fetch as a suspending call; the event itself
 * is only checked for null.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrderEditCollector extends BaseSingleton {

    public final BnplApi delegate;

    public OrderEditCollector(BnplApi bnplApi) {
        super(0);
        this.delegate = bnplApi;
    }

    @Override
    public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        ((OrderEditEvent) obj).getClass();
        // The delegate is cast to BnplApiImpl, so any other BnplApi implementation fails here with
        // ClassCastException; the dispatcher argument is not used.
        Object result = ((BnplApiImpl) this.delegate).fetch(null, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
