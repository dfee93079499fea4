/*
 * Action that takes a PayBindingRequestBody and runs a PaymentBindingTask on the supplied
 * dispatcher; the task receives this action, so it can reach the bonus source and binding
 * endpoint.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import spay.sdk.domain.model.request.PayBindingRequestBody;

public final class PaymentBindingAction extends BaseSingleton {
	public final BonusSource repository;
	public final BindingEndpoint tokenStore;

	public PaymentBindingAction(BonusSource bonusSource, BindingEndpoint bindingEndpoint) {
		super(0);
		this.repository = bonusSource;
		this.tokenStore = bindingEndpoint;
	}

	@Override
	public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
		PayBindingRequestBody body = (PayBindingRequestBody) obj;
		// withContext switches to the given dispatcher; the task's value is discarded, and the
		// caller gets either the suspension marker or Unit.
		Object result = BuildersKt.withContext(coroutineDispatcher, new PaymentBindingTask(this, body, coroutineDispatcher, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
