/*
 * Confirms a binding OTP. invoke takes ConfirmBindingOtpParams and a dispatcher and runs
 * ConfirmBindingOtpLambda, which receives this action along with its repository and store.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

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
        // The untyped argument must be ConfirmBindingOtpParams, or the cast throws
        // ClassCastException.
        ConfirmBindingOtpParams confirmBindingOtpParams = (ConfirmBindingOtpParams) obj;
        // A null dispatcher throws NullPointerException before any work starts.
        coroutineDispatcher.getClass();
        // The OTP confirmation runs on the given dispatcher. withContext returns only once the
        // block finishes.
        Object withContext = BuildersKt.withContext(coroutineDispatcher, new ConfirmBindingOtpLambda(this, confirmBindingOtpParams, coroutineDispatcher, null), continuation);
        // COROUTINE_SUSPENDED passes up so the caller suspends. Once the block has finished, its
        // result is dropped and Unit is returned.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
