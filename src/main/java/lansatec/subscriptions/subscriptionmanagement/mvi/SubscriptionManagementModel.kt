/*
 * Wires a Store for subscription management behind the interactor interface. Construction seeds
 * the initial state from the arguments and isEnabled, plugs in the side-effect functions as
 * middlewares with a new reducer, and queues Effect.Init as the first effect. Callers push effects
 * through effect and observe stateFlow, and the store runs in this object's coroutine context.
 */
package lansatec.subscriptions.subscriptionmanagement.mvi

import lansatec.subscriptions.subscriptionmanagement.mvi.reducer.SubscriptionManagementReducer
import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SubscriptionManagementModel(
    sideEffects: Set<
        (
            Flow<SubscriptionManagementStore.Effect>,
            Flow<SubscriptionManagementStore.State>
        ) -> Flow<SubscriptionManagementStore.Effect>
        >,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: SubscriptionManagementArguments,
    isEnabled: Boolean
) : SubscriptionManagementInteractor, CoroutineScope {

    /**
     * Declared before store so that coroutineContext is already backed by this scope if the store
     * uses this object while it is being built.
     */
    private val scope = ModelCoroutineScopeMain(dispatchers)

    /**
     * The state takes its first two values from the arguments and its last from isEnabled, with
     * seven fixed booleans and two nulls between them.
     */
    private val store: Store<
        SubscriptionManagementStore.Effect,
        SubscriptionManagementStore.State
        > = Store(
        coroutineScope = this,
        data = StoreData(
            initialState = SubscriptionManagementStore.State(
                arguments.contentGuid,
                arguments.actualSubscription,
                false,
                true,
                false,
                true,
                false,
                false,
                false,
                null,
                null,
                isEnabled
            ),
            middlewares = sideEffects,
            reducer = SubscriptionManagementReducer(),
            initialEffects = listOf(SubscriptionManagementStore.Effect.Init),
            logger = logger,
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<SubscriptionManagementStore.State> = store.stateFlow

    /**
     * Hands the effect straight to the store with no filtering here.
     */
    override fun effect(effect: SubscriptionManagementStore.Effect) {
        store.effect(effect)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
