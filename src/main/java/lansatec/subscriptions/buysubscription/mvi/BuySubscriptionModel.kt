/*
 * Builds the buy-subscription screen model around a Store, which gets the middleware set, the
 * reducer and an initial state filled from the screen arguments. The store runs on the
 * main-dispatcher scope that the model supplies through delegation. Incoming effects go straight
 * to the store, and its state flow is exposed unchanged. Side effects travel through a shared flow
 * that the caller passes in.
 */
package lansatec.subscriptions.buysubscription.mvi

import lansatec.subscriptions.buysubscription.mvi.reducer.BuySubscriptionReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * sideEffectFlow is passed in rather than created here, so any holder of the same
 * MutableSharedFlow instance can emit or collect side effects through it.
 */
internal class BuySubscriptionModel internal constructor(
    middlewares: Set<(Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: BuySubscriptionArguments,
    isPaymentServiceEnabled: Boolean,
    val sideEffectFlow: MutableSharedFlow<BuySubscriptionSideEffect>
) : Model<BuySubscriptionState, BuySubscriptionEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The initial state is built from positional arguments, so their order must match the
     * BuySubscriptionState constructor. isPaymentServiceEnabled is stored in that state and also
     * decides the startup effect.
     */
    val store = Store<BuySubscriptionEffect, BuySubscriptionState>(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = BuySubscriptionState(
                arguments.contentGuid,
                arguments.subscription,
                arguments.activeActualSubscription,
                "LENTA_PAY_INDEX",
                null,
                null,
                false,
                false,
                false,
                null,
                false,
                false,
                emptyList(),
                emptyList(),
                emptyList(),
                null,
                false,
                isPaymentServiceEnabled,
                false,
                false,
                false,
                arguments.analyticsSource,
                arguments.closeDetailsOnExit
            ),
            initialEffects = listOf(
                if (isPaymentServiceEnabled) {
                    // When the payment service is enabled, the store starts by requesting payment
                    // methods.
                    BuySubscriptionEffect.PaymentService.GetMethods
                } else {
                    // Otherwise the store starts by loading bank accounts, so exactly one of these
                    // two effects runs at startup.
                    BuySubscriptionEffect.BankAccounts.GetBankAccounts
                }
            ),
            logger = logger,
            reducer = BuySubscriptionReducer,
            dispatchers = dispatchers
        )
    )

    override val stateFlow = store.stateFlow

    /**
     * The store applies its middlewares and the reducer to each forwarded effect.
     */
    override fun effect(effect: BuySubscriptionEffect) {
        store.effect(effect)
    }
}
