package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class SupervisedOrderEditAction extends BaseSingleton {

    public final BonusSource repository;

    public final BindingEndpoint store;

    public SupervisedOrderEditAction(BonusSource bonusSource, BindingEndpoint bindingEndpoint) {
        super(0);
        this.repository = bonusSource;
        this.store = bindingEndpoint;
    }

    @Override
    public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        ConfirmBindingOtpParams confirmBindingOtpParams = (ConfirmBindingOtpParams) obj;
        // A fresh supervisor job is made on every call.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        coroutineDispatcher.getClass();
        // The OTP confirmation runs on the given dispatcher joined with that supervisor job.
        // withContext returns only once the block finishes, and a failing child does not cancel
        // its siblings.
        Object withContext = BuildersKt.withContext(CoroutineContext.Element.DefaultImpls.plus(coroutineDispatcher, supervisorJob), new ConfirmBindingOtpLambda(this, confirmBindingOtpParams, coroutineDispatcher, null), continuation);
        // Propagates suspension; otherwise completes with Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
