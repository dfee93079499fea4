/*
 * Action that takes BindingSessionIdParams and runs a PaymentConfirmTask on the supplied
 * dispatcher. The task receives this action, so it can reach the stored bonus source, binding
 * endpoint, feature flags, component scope and auth state handler.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentConfirmAction extends BaseSingleton {
	public final AuthStateHandler authStateHandler;
	public final ComponentScope componentScope;
	public final BonusSource repository;
	public final BindingEndpoint tokenStore;
	public final FeatureFlags featureFlags;

	public PaymentConfirmAction(BonusSource bonusSource, BindingEndpoint bindingEndpoint, FeatureFlags featureFlags, ComponentScope componentScope, AuthStateHandler authStateHandler, CacheInstance cacheInstance) {
		super(0);
		this.repository = bonusSource;
		this.tokenStore = bindingEndpoint;
		this.featureFlags = featureFlags;
		this.componentScope = componentScope;
		this.authStateHandler = authStateHandler;
	}

	@Override
	public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
		// Input that is not BindingSessionIdParams fails this cast before any dispatcher switch.
		BindingSessionIdParams params = (BindingSessionIdParams) obj;
		// The task's value is dropped, and the caller sees only the suspension marker or Unit.
		Object result = BuildersKt.withContext(coroutineDispatcher, new PaymentConfirmTask(this, params, coroutineDispatcher, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
