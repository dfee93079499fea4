/*
 * Builds the screen's model around a Store, seeding it with an empty State and a
 * GetPaymentMethods.Load effect. Effects from the UI are passed straight into the store, and the
 * store's state flow is exposed as the model's own. The model is itself the coroutine scope the
 * store runs in, and it holds the side-effect flow given by its creator.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.mvi

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.State
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.reducer.SubscriptionPaymentMethodReducer
import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class SubscriptionPaymentMethodModel(
    middlewares: Set<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    val sideEffectFlow: MutableSharedFlow<SubscriptionPaymentMethodSideEffect>
) : Model<State, Effect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Middlewares map the effect and state flows to further effects, while
     * SubscriptionPaymentMethodReducer turns each effect into the next State.
     */
    val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = State(),
            initialEffects = listOf(Effect.GetPaymentMethods.Load),
            logger = logger,
            reducer = SubscriptionPaymentMethodReducer(),
            dispatchers = dispatchers,
        ),
    )

    override val stateFlow: StateFlow<State> = store.stateFlow

    override fun effect(effect: Effect) {
        store.effect(effect)
    }
}
