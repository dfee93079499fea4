/*
 * Answers each Init effect with an Inited effect whose flag comes only from the fixed screen
 * arguments; the state stream is never read.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.entity.coupons.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class InitMiddleware(
    private val arguments: SubscriptionManagementArguments
) : (Flow<SubscriptionManagementStore.Effect>, Flow<SubscriptionManagementStore.State>) -> Flow<SubscriptionManagementStore.Effect.Inited> {

    override fun invoke(
        actionFlow: Flow<SubscriptionManagementStore.Effect>,
        stateFlow: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect.Inited> = actionFlow.filterIsInstance<SubscriptionManagementStore.Effect.Init>().map {
        // The flag is true only if the status is SOON_WILL_BE_FINISHED and coupon subscriptions
        // exist; for example, that status with no coupon subscriptions gives false. Repeated Init
        // effects repeat the same value.
        SubscriptionManagementStore.Effect.Inited(
            arguments.actualSubscription.status == Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED &&
                arguments.hasCouponSubscriptions
        )
    }
}
