/*
 * Processor whose process step treats its input as BindingSessionIdParams. It runs
 * FetchSessionIdCoroutine with this instance, so the coroutine can use the five collaborators held
 * in the fields. Because the work goes through withContext on the given dispatcher, the caller
 * suspends until it finishes.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SupervisedProcessor extends BaseSingleton {
    public final BonusSource source;
    public final DetailsMapper mapper;
    public final BindingEndpoint sender;
    public final FeatureFlags store;
    public final ConfigHolder repository;

    public SupervisedProcessor(BonusSource bonusSourceGapi, DetailsMapper clientIdMapper, BindingEndpoint backFlowEffects, FeatureFlags orderDetailsStorage, ConfigHolder orderDetailsAnalytics) {
        super(0);
        this.source = bonusSourceGapi;
        this.mapper = clientIdMapper;
        this.sender = backFlowEffects;
        this.store = orderDetailsStorage;
        this.repository = orderDetailsAnalytics;
    }

    @Override
    public final Object process(Object obj, CoroutineDispatcher dispatcher, Continuation continuation) {
        // A non-BindingSessionIdParams input fails this cast.
        BindingSessionIdParams clientState = (BindingSessionIdParams) obj;
        Object objWithContext = BuildersKt.withContext(dispatcher, new FetchSessionIdCoroutine(this, clientState, dispatcher, null), continuation);
        // A suspension marker is returned unchanged so the caller resumes later. Any finished
        // result is replaced by Unit, so the coroutine's own value is dropped.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
