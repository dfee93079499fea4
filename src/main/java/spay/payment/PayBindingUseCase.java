/*
 * Use case that runs a pay-binding request on a caller-chosen dispatcher. invoke casts the request
 * to PayBindingRequestBody and hands it, together with this use case and the dispatcher, to a
 * BindingRequestRunner executed through withContext. The repository and the token storage it holds
 * are available to that runner through this instance.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import spay.sdk.domain.model.request.PayBindingRequestBody;

public final class PayBindingUseCase extends BaseSingleton {
    public final BonusSource repository;
    public final BindingEndpoint tokenStorage;

    public PayBindingUseCase(BonusSource bonusSource, BindingEndpoint bindingEndpoint) {
        super(0);
        this.repository = bonusSource;
        this.tokenStorage = bindingEndpoint;
    }

    @Override
    public final Object invoke(Object request, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
        PayBindingRequestBody payBindingRequestBody = (PayBindingRequestBody) request;
        Object result = BuildersKt.withContext(coroutineDispatcher,
                new BindingRequestRunner(this, payBindingRequestBody, coroutineDispatcher, null), continuation);
        // A suspension marker is passed back to the caller. Once withContext completes, its result
        // is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
