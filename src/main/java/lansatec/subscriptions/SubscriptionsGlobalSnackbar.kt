/*
 * Lists the fixed set of global snackbar events the subscriptions feature can raise. Two are
 * payload-free objects, and four data classes carry the text to show.
 */
package lansatec.subscriptions

import com.torletor.platform.notify.GlobalSnackbar

sealed interface SubscriptionsGlobalSnackbar : GlobalSnackbar {
    data object SubscriptionPaymentMethodChanged : SubscriptionsGlobalSnackbar
    data object SubscriptionsDeeplinkError : SubscriptionsGlobalSnackbar
    data class RefreshSubscriptionsFailed(val text: String) : SubscriptionsGlobalSnackbar
    data class BuySubscriptionError(val text: String) : SubscriptionsGlobalSnackbar
    data class SubscriptionCommonError(val text: String) : SubscriptionsGlobalSnackbar
    data class SubscriptionCancelSucceed(val text: String) : SubscriptionsGlobalSnackbar
}
