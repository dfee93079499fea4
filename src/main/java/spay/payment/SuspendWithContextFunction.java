/*
 * Runs the loading work for one card request on a given dispatcher: invoke casts the item to
 * CardRequest and hands it, with this object and the dispatcher, to ContentLoadLambda inside
 * withContext. The caller stays suspended until that block finishes; its result is dropped and
 * Unit is returned.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SuspendWithContextFunction extends BaseSingleton {

    public final BonusSource scope;
    public final BindingEndpoint router;

    public SuspendWithContextFunction(BonusSource scope, final OwnerHolder ownerHolder, final BindingEndpoint router, ComponentScope componentScope) {
        super(0);

        this.scope = scope;
        this.router = router;
    }

    @Override
    public final Object invoke(Object item, final CoroutineDispatcher ioDispatcher, final Continuation continuation) {
        CardRequest underlying = (CardRequest) item;

        Object withContext = BuildersKt.withContext(
                ioDispatcher,
                new ContentLoadLambda(this, underlying, ioDispatcher, null),
                continuation
        );

        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }
}
