/*
 * Listens to the store's labels and shows global snackbars for a failed cancellation, a failed
 * payment-info load and a successful cancellation. Each label is narrowed to an Effect and paired
 * with a state read from the state flow. It is then dispatched by type: error texts come from the
 * formatter, and the success message uses the subscription's subtitle.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class SubscriptionManagementSnackbarMiddleware(
    private val errorTextFormatter: SubscriptionsErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<Any>, Flow<SubscriptionManagementStore.State>) -> Flow<SubscriptionManagementStore.Effect> {

    override fun invoke(
        labels: Flow<Any>,
        states: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect> = flow {
        // The returned flow never emits anything, so collecting it only drives the snackbar side
        // effects, and it keeps running as long as labels keep arriving.
        labels
            .filterIsInstance<SubscriptionManagementStore.Effect>()
            .collect { label ->
                val state = states.first()

                // Effects other than these three show no snackbar.
                when (label) {
                    is SubscriptionManagementStore.Effect.CancelSubscription.CancelFailed -> {
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.SubscriptionCommonError(
                                errorTextFormatter.getSnackbarErrorText(label.error)
                            )
                        )
                    }

                    is SubscriptionManagementStore.Effect.PaymentInfo.LoadFailed -> {
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.SubscriptionCommonError(
                                errorTextFormatter.getSnackbarErrorText(label.error)
                            )
                        )
                    }

                    is SubscriptionManagementStore.Effect.CancelSubscription.CancelSucceed -> {
                        // No success snackbar is shown when the subtitle is null.
                        state.subscription.subtitle?.let {
                            globalSnackbarNotificator.showSnackbar(
                                SubscriptionsGlobalSnackbar.SubscriptionCancelSucceed(
                                    it
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
    }
}
