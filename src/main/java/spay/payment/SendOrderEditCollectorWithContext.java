package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

/**
 * Runs a PayTask on a dispatcher chosen by the caller.
 */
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

        // Run the task on the given dispatcher under a fresh supervisor job
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        // The merged context carries its own new job, so the runner runs under that job rather
        // than under the caller's job.
        CoroutineContext merged = CoroutineContext.Element.DefaultImpls.plus(dispatcher, job);

        Object result = BuildersKt.withContext(
                merged,
                new PayTaskRunner(this, task, dispatcher, null),
                continuation
        );

        // COROUTINE_SUSPENDED must be passed back so the caller suspends. Any completed result is
        // replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
