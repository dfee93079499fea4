/*
 * Runs a bonus sync for one request on the coroutine dispatcher it is given, handing itself, the
 * request and that dispatcher to a BonusSyncAction. It holds the bonus source and binding endpoint
 * that the action can reach through it.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BonusSyncProcessor extends BaseSingleton {
    public final BonusSource bonusSource;
    public final BindingEndpoint endpoint;

    public BonusSyncProcessor(BonusSource bonusSource, BindingEndpoint endpoint) {
        super(0);
        // Only the endpoint is null-checked here; getClass() throws NullPointerException for a
        // null endpoint, while bonusSource is stored unchecked.
        endpoint.getClass();
        this.bonusSource = bonusSource;
        this.endpoint = endpoint;
    }

    @Override
    public final Object process(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        BonusRequest bonusRequest = (BonusRequest) obj;
        coroutineDispatcher.getClass();
        // COROUTINE_SUSPENDED is returned as is so the caller resumes later; any completed result
        // is replaced by Unit.
        Object withContext = BuildersKt.withContext(coroutineDispatcher, new BonusSyncAction(this, bonusRequest, coroutineDispatcher, null), continuation);
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
