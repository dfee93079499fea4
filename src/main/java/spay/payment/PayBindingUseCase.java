package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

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
        // A SupervisorJob keeps one failing child of the runner from cancelling its siblings.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        // The block runs on the dispatcher the caller supplied; its result is discarded and Unit
        // is returned.
        Object result = BuildersKt.withContext(CoroutineContext.Element.DefaultImpls.plus(coroutineDispatcher, supervisorJob),
                new BindingRequestRunner(this, payBindingRequestBody, coroutineDispatcher, null), continuation);
        // The suspension marker is passed up unchanged.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
