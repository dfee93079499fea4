/*
 * Runs a dispatch request by switching to the given coroutine dispatcher. There it runs a
 * DispatchTask that receives this object, the request and the dispatcher.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchCollector extends BaseSingleton {
    public final BonusSource repository;
    public final BindingEndpoint router;

    public DispatchCollector(BonusSource bonusSource, BindingEndpoint bindingEndpoint) {
        super(0);
        this.repository = bonusSource;
        this.router = bindingEndpoint;
    }

    @Override
    public final Object execute(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        DispatchRequest request = (DispatchRequest) obj;
        // A null dispatcher throws NullPointerException here, before any switch happens.
        coroutineDispatcher.getClass();
        Object result = BuildersKt.withContext(coroutineDispatcher, new DispatchTask(this, request, coroutineDispatcher, null), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any completed
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
