/*
 * Wires the subscriptions screen's store. SubscriptionsModel builds a Store from the given actors,
 * the reducer, an initial state taken from the screen arguments and a starting GetAllSubscriptions
 * effect. It then exposes the store's state flow and forwards each incoming effect to it. The
 * model is itself the coroutine scope handed to the store, delegated to a ModelCoroutineScopeMain
 * built from the dispatchers.
 */
package lansatec.subscriptions.subscriptions.mvi

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import lansatec.subscriptions.subscriptions.mvi.reducer.SubscriptionsReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SubscriptionsModel(
    actors: Set<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: SubscriptionsArguments
) : SubscriptionsInteractor,
    Model<State, Effect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<Effect, State> = Store(
        this,
        StoreData(
            actors,
            SubscriptionsReducer.initState(arguments),
            listOf(
                Subscriptions.GetAllSubscriptions(false, true)
            ),
            logger,
            SubscriptionsReducer(),
            dispatchers,
        )
    )

    override val stateFlow: StateFlow<State> = store.stateFlow

    override fun effect(effect: Effect) {
        store.effect(effect)
    }
}
