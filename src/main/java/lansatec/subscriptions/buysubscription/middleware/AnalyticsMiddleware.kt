/*
 * Reports analytics events for effects of the buy-subscription screen, consuming the effect stream
 * and producing no effects of its own. For each incoming effect it reads one value from the state
 * stream, picks the analytics call that matches the effect's type and passes it fields of that
 * state or the error the effect carries. Effects with no matching case are ignored. Because the
 * returned flow never emits, the caller collects it only for these side effects.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements the two-argument function type directly, so an instance is invoked like a function
 * with the effect flow and the state flow.
 */
class AnalyticsMiddleware(
    private val buySubscriptionAnalytics: BuySubscriptionAnalytics,
    private val errorTextFormatter: SubscriptionsErrorTextFormatter
) : (
        Flow<BuySubscriptionEffect>,
        Flow<BuySubscriptionState>
) -> Flow<Unit> {

    override fun invoke(
        actions: Flow<BuySubscriptionEffect>,
        states: Flow<BuySubscriptionState>
    ): Flow<Unit> {
        // flatMapLatest cancels the block for an earlier effect if a newer one arrives while that
        // block is still suspended, for example in states.first(), so the earlier effect then goes
        // unreported.
        return actions.flatMapLatest { action ->
            val state = states.first()
            when (action) {
                is BuySubscriptionEffect.OnResume -> buySubscriptionAnalytics.viewSubscriptionPurchase(
                    status = state.subscription.status,
                    subscriptionId = state.subscription.idParam,
                    subscriptionTitle = state.subscription.subtitle ?: "",
                    analyticsSource = state.analyticsSource
                )

                is BuySubscriptionEffect.Dialog.ShowChangeAccountDialog ->
                    buySubscriptionAnalytics.lentaPayChangePressed()

                is BuySubscriptionEffect.BankAccounts.BankAccountChanged ->
                    buySubscriptionAnalytics.lentaPayChangeSuccess()

                is BuySubscriptionEffect.BankAccounts.BankAccountChangeFailed -> {
                    buySubscriptionAnalytics.lentaPayChangeError(
                        method = action.error.getStatusCodeForAnalyticsMethod(),
                        text = errorTextFormatter.getSnackbarErrorText(action.error)
                    )
                }

                BuySubscriptionEffect.Navigation.ToLentaPayInfo ->
                    buySubscriptionAnalytics.aboutLentaPayPressed()

                BuySubscriptionEffect.BuySubscription ->
                    buySubscriptionAnalytics.purchaseSubscriptionPressed(
                        status = state.subscription.status,
                        subscriptionId = state.subscription.idParam,
                        subscriptionTitle = state.subscription.subtitle ?: "",
                        lentaPay = state.selectedAccountId == "LENTA_PAY_INDEX"
                    )

                is BuySubscriptionEffect.BuySubscriptionFailed ->
                    buySubscriptionAnalytics.purchaseSubscriptionError(
                        method = action.error.getStatusCodeForAnalyticsMethod(),
                        text = errorTextFormatter.getSnackbarErrorText(action.error)
                    )

                BuySubscriptionEffect.Navigation.Back ->
                    buySubscriptionAnalytics.subscriptionPurchaseClose()

                else -> Unit
            }
            emptyFlow<Unit>()
        }
    }
}
