/*
 * Builds the subscription details store from the screen's launch arguments and exposes its state
 * stream and its effect entry point. Each argument field is copied into the initial state, with
 * offer loading and the detailed conditions sheet both off and no error set. The injected operator
 * set is wired in as the store's middlewares, next to a new reducer. The store runs in the
 * coroutine scope this class delegates to. Both stateFlow and effect forward to that one store.
 */
package lansatec.subscriptions.subscriptiondetails.mvi

import lansatec.subscriptions.subscriptiondetails.mvi.reducer.SubscriptionDetailsReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each operator maps the effect stream plus the state stream to a new effect stream, and the set
 * is handed to the store as its middlewares.
 */
class SubscriptionDetailsModel(
    operators: Set<(Flow<SubscriptionDetailsStore.Effect>, Flow<SubscriptionDetailsStore.State>) -> Flow<SubscriptionDetailsStore.Effect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    initArguments: SubscriptionDetailsArguments
) : SubscriptionDetailsInteractor, CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    private val store: Store<SubscriptionDetailsStore.Effect, SubscriptionDetailsStore.State> =
        with(initArguments) {
            Store(
                data = StoreData(
                    middlewares = operators,
                    initialState = SubscriptionDetailsStore.State(
                        subscription = subscription,
                        activeActualSubscription = activeActualSubscription,
                        extraInfoCashback = extraInfoCashback,
                        extraInfoDiscount = extraInfoDiscount,
                        contentGuid = contentGuid,
                        hasCouponSubscriptions = hasCouponSubscriptions,
                        source = source,
                        isOfferLoading = false,
                        detailedConditionsBottomSheetIsShow = false
                    ),
                    logger = logger,
                    reducer = SubscriptionDetailsReducer(),
                    dispatchers = appDispatchers
                ),
                coroutineScope = this@SubscriptionDetailsModel,
            )
        }

    /**
     * Taken once from the store at construction, so collectors see the same flow for the model's
     * whole life.
     */
    override val stateFlow: StateFlow<SubscriptionDetailsStore.State> = store.stateFlow

    override fun effect(effect: SubscriptionDetailsStore.Effect) {
        store.effect(effect)
    }
}
