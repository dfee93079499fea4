/*
 * Turns subscription management effects into analytics calls. The middleware is invoked with the
 * effect and state flows. For each effect it takes the current state with states.first(), reports
 * an event for the effects it knows, and returns emptyFlow, so the resulting flow emits nothing.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.Effect
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.State
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class AnalyticsMiddleware(
    private val analytics: SubscriptionManagementAnalytics,
    private val errorTextFormatter: AndroidErrorTextFormatter
) : (Flow<Effect>, Flow<State>) -> Flow<Unit> {

    override fun invoke(
        input: Flow<Effect>,
        states: Flow<State>
    ): Flow<Unit> {
        // flatMapLatest cancels the previous inner block when a new effect arrives. An effect
        // still suspended in states.first() at that point is dropped without being reported.
        return input.flatMapLatest { effect: Effect ->
            val state = states.first()
            when (effect) {
                Effect.Navigation.Back -> {
                    analytics.subscriptionManageClose()
                }

                Effect.Navigation.GoToOtherSubscriptions -> {
                    // These three events send the subscription's status text, idParam and
                    // subtitle. A null subtitle is sent as an empty string through orEmpty().
                    analytics.otherSubscriptionsPressed(
                        state.subscription.status.text,
                        state.subscription.idParam,
                        state.subscription.subtitle.orEmpty()
                    )
                }

                Effect.Navigation.GoToPaymentMethods -> {
                    analytics.payMethodsPressed(
                        state.subscription.status.text,
                        state.subscription.idParam,
                        state.subscription.subtitle.orEmpty()
                    )
                }

                Effect.CancelSubscription.CancelSubscriptionButtonClick -> {
                    analytics.subscriptionCancel(
                        state.subscription.status.text,
                        state.subscription.idParam,
                        state.subscription.subtitle.orEmpty()
                    )
                }

                Effect.CancelSubscription.CancelSucceed -> {
                    analytics.subscriptionCancelSuccess()
                }

                is Effect.CancelSubscription.CancelFailed -> {
                    // A failed cancellation reports the error's analytics status code together
                    // with the snackbar text the formatter produces for that error.
                    val error: BaseNetworkError = effect.error
                    analytics.subscriptionCancelError(
                        error.getStatusCodeForAnalyticsMethod(),
                        errorTextFormatter.getSnackbarErrorText(error)
                    )
                }

                else -> Unit
            }
            emptyFlow()
        }
    }
}
