/*
 * Joins a Model over subscription-management State and Effect with CoroutineScope in one
 * interface.
 */
package lansatec.subscriptions.subscriptionmanagement.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface SubscriptionManagementInteractor :
    Model<SubscriptionManagementStore.State, SubscriptionManagementStore.Effect>, CoroutineScope
