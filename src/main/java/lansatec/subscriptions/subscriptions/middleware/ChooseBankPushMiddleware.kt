/*
 * Maps each ChooseBankPush effect to navigation toward bank selection when its push data carries a
 * bank payload. Pushes without one emit nothing. transformLatest cancels an unfinished handler
 * when a newer push arrives, and stateFlow is never read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.ChooseBankPush
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Navigation
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class ChooseBankPushMiddleware : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(
        actionsFlow: Flow<Effect>,
        stateFlow: Flow<State>
    ): Flow<Effect> {
        return actionsFlow
            .filterIsInstance<ChooseBankPush>()
            .transformLatest {
                // Missing pay data or a missing payload ends handling of this item without
                // emitting.
                val bankPayload = it.pushData.lentaPayData?.bankPayload ?: return@transformLatest
                emit(Navigation.ChooseBank(bankPayload))
            }
    }
}
