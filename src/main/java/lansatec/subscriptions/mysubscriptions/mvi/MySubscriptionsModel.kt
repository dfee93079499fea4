/*
 * Backs the subscriptions screen with a platform Store. State starts from the navigation
 * arguments, each Effect is forwarded to the store, and the store's StateFlow is exposed directly.
 * The bootstrap functions take the effect and state flows and return further effects, while the
 * reducer computes each new state.
 */
package lansatec.subscriptions.mysubscriptions.mvi

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.Effect
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.State
import lansatec.subscriptions.mysubscriptions.mvi.reducer.MySubscriptionsReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class MySubscriptionsModel(
    bootstrap: Set<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    args: MySubscriptionsArguments,
) : MySubscriptionsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Only the subscriptions passed in the arguments seed the state, and no initial effects are
     * queued.
     */
    private val initialState = State(
        actualSubscriptions = args.actualSubscriptions
    )
    private val reducer = MySubscriptionsReducer()

    private val storeData = StoreData<Effect, State>(
        middlewares = bootstrap,
        initialState = initialState,
        initialEffects = listOf(),
        logger = logger,
        reducer = reducer,
        dispatchers = dispatchers
    )
    /**
     * The store runs in this model's own scope and reads storeData, so storeData must be declared
     * above this line.
     */
    private val store = Store(this, storeData)

    override val stateFlow: StateFlow<State> = store.stateFlow

    override fun effect(effect: Effect) {
        store.effect(effect)
    }
}
