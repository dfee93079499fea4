/*
 * Joins the Model contract over State and Effect with CoroutineScope, so one object both takes
 * effects and hosts coroutines.
 */
package lansatec.subscriptions.subscriptions.mvi

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface SubscriptionsInteractor : Model<State, Effect>, CoroutineScope
