/*
 * Action that takes PaymentRequestParams and runs a PaymentRequestTask on the supplied dispatcher
 * through withContext. The task receives this action and with it the six stored dependencies. The
 * field names differ from their types: resultSink holds the ComponentScope, logger the
 * FeatureFlags, settings the DetailsMapper and scope the ConfigHolder.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentRequestAction extends BaseSingleton {
	public final ComponentScope resultSink;
	public final BonusSource repository;
	public final FeatureFlags logger;
	public final DetailsMapper settings;
	public final BindingEndpoint tokenStore;
	public final ConfigHolder scope;

	public PaymentRequestAction(BonusSource bonusSource, DetailsMapper detailsMapper, BindingEndpoint bindingEndpoint, ComponentScope componentScope, FeatureFlags featureFlags, ConfigHolder configHolder) {
		super(0);
		this.repository = bonusSource;
		this.settings = detailsMapper;
		this.tokenStore = bindingEndpoint;
		this.resultSink = componentScope;
		this.logger = featureFlags;
		this.scope = configHolder;
	}

	@Override
	public final Object invoke(Object obj, CoroutineDispatcher coroutineDispatcher, Continuation continuation) {
		PaymentRequestParams params = (PaymentRequestParams) obj;
		// The task's value is discarded; callers get only the suspension marker or Unit.
		Object result = BuildersKt.withContext(coroutineDispatcher, new PaymentRequestTask(this, params, coroutineDispatcher, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
