/*
 * Turns each fetched-subscriptions effect into either a purchase bottom-sheet effect or Idle,
 * using the push guid and push type held in the current state. Only the latest fetch is processed,
 * because mapLatest cancels an unfinished check when a newer one arrives. Analytics is logged just
 * before the sheet effect is emitted.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Idle
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import lansatec.subscriptions.subscriptions.mvi.hasInProgressSubscription
import com.lansatec.subscriptions.Type
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class CheckPushDialogMiddleware(
    private val analytics: SubscriptionsAnalytics,
    private val togglesRepository: TogglesRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        actionFlow: Flow<Effect>,
        stateFlow: Flow<State>
    ): Flow<Effect> {
        return actionFlow
            .filterIsInstance<Effect.Subscriptions.SubscriptionsFetched>()
            .mapLatest {
                // Reads one state snapshot per fetch. Without a push guid and type there is
                // nothing to match, so Idle is emitted rather than nothing.
                val state = stateFlow.first()
                val pushSubscriptionContentGuid = state.pushSubscriptionId
                val pushType = state.pushType
                if (pushSubscriptionContentGuid.isNullOrEmpty() || pushType == null) {
                    return@mapLatest Idle
                }
                val activeSubscriptions = it.subscriptionsUser.actualSubscriptions
                val customSubscriptions = it.subscriptionsUser.subscriptionCoupons
                // While the toggle check returns true and hasInProgressSubscription holds for the
                // active list, the dialog is suppressed.
                if (
                    togglesRepository.expSubscriptionsPaymentService() &&
                    activeSubscriptions.hasInProgressSubscription()
                ) {
                    return@mapLatest Idle
                }
                // Prolongation pushes match only active subscriptions, while buy pushes also
                // search coupons. For example, a guid found only among coupons opens the sheet for
                // BUY but yields Idle for PROLONGATE.
                val findSubscription = when (pushType) {
                    Type.PROLONGATE, Type.PROLONGATE_ERROR -> {
                        activeSubscriptions.find { subs ->
                            subs.contentGuid == pushSubscriptionContentGuid
                        }
                    }
                    Type.BUY, Type.BUY_ERROR -> {
                        val allSubs = activeSubscriptions + customSubscriptions
                        allSubs.find { subs ->
                            subs.contentGuid == pushSubscriptionContentGuid
                        }
                    }
                }
                // No match means Idle, so the event is logged only when a sheet will open.
                val subscriptionPushValid = findSubscription ?: return@mapLatest Idle
                analytics.transactionResultShown(type = pushType)
                Effect.OpenPurchaseBottomSheet(subscriptionPushValid, pushType)
            }
    }
}
