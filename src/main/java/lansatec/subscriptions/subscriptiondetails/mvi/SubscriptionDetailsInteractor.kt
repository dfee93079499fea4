/*
 * Combines the subscription details model of state and effects with a coroutine scope.
 */
package lansatec.subscriptions.subscriptiondetails.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface SubscriptionDetailsInteractor :
    Model<SubscriptionDetailsStore.State, SubscriptionDetailsStore.Effect>, CoroutineScope
