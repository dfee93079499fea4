/*
 * Runs the binding check for the given parameters on a dispatcher chosen by the caller, using the
 * bonus source and config provider held here.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ContextSwitchingProcessor extends BaseSingleton {
    public final BonusSource bonusSource;
    public final ConfigProvider configProvider;

    public ContextSwitchingProcessor(BonusSource bonusSource2, ConfigProvider configProvider2) {
        super(0);
        this.bonusSource = bonusSource2;
        this.configProvider = configProvider2;
    }

    @Override
    public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        // The first argument must be a CheckBindingParams.
        CheckBindingParams checkBindingParams = (CheckBindingParams) obj;
        // A null dispatcher throws before any context switch.
        coroutineDispatcher.getClass();
        // The block receives this processor, the params and the dispatcher; withContext suspends
        // the caller until the block finishes on that dispatcher.
        Object withContext = BuildersKt.withContext(coroutineDispatcher, new BindingCheckBlock(this, checkBindingParams, coroutineDispatcher, null), continuation);
        // Passes the suspension marker through so the coroutine machinery can resume later;
        // otherwise completion is reported as Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
