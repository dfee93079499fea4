/*
 * Runs a PayTask on a given coroutine dispatcher by handing the task, this object and the
 * dispatcher to a PayTaskRunner inside withContext. The result is either the suspension marker,
 * passed up so the caller suspends, or Unit once the block has finished.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SendOrderEditCollectorWithContext extends BaseSingleton {
    public int index;
    public final BonusSource bonusSource;
    public final BindingEndpoint bindingEndpoint;
    public final FeatureFlags featureFlags;

    public SendOrderEditCollectorWithContext(BonusSource bonusSource, BindingEndpoint bindingEndpoint, FeatureFlags featureFlags) {
        super(0);
        this.bonusSource = bonusSource;
        this.bindingEndpoint = bindingEndpoint;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object processWithDispatcher(Object payTask, CoroutineDispatcher dispatcher, Continuation continuation) {
        PayTask task = (PayTask) payTask;

        // A null dispatcher throws NullPointerException here before any coroutine work starts.
        dispatcher.getClass();

        Object result = BuildersKt.withContext(
                dispatcher,
                new PayTaskRunner(this, task, dispatcher, null),
                continuation
        );

        // Any result other than the suspension marker is discarded, and Unit is returned in its
        // place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
