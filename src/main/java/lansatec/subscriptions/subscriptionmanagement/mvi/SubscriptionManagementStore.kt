/*
 * Declares the data types of a subscription management store, with no logic of its own: an
 * immutable State snapshot and a sealed Effect hierarchy split into navigation, cancellation and
 * payment-info branches. Because Effect is sealed, handlers written as a when over it must cover
 * every case.
 */
package lansatec.subscriptions.subscriptionmanagement.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.lentapay.entity.SubscriptionsList

class SubscriptionManagementStore {

    /**
     * As a data class, State can be updated through copy, and equality compares all twelve fields;
     * only mainPaymentSubscription and defaultBinding may be null.
     */
    data class State(
        val contentGuid: String,
        val subscription: Subscription.Data.Subscription,
        val otherSubscriptionAvailable: Boolean,
        val cancelSubscriptionAvailable: Boolean,
        val isLoading: Boolean,
        val isFirstTimeLoading: Boolean,
        val isPaymentTypeError: Boolean,
        val cancelSubscriptionBottomSheetShown: Boolean,
        val showOverlayLoader: Boolean,
        val mainPaymentSubscription: SubscriptionsList.Subscription?,
        val defaultBinding: SubscriptionPaymentBindingsGroup?,
        val expSubscriptionsPaymentService: Boolean
    )

    sealed class Effect {

        data object Init : Effect()

        data class Inited(
            val otherSubscriptionButtonAvailable: Boolean
        ) : Effect()

        sealed class Navigation : Effect() {
            data object GoToOtherSubscriptions : Navigation()
            data object GoToPaymentMethods : Navigation()
            data object Back : Navigation()
        }

        sealed class CancelSubscription : Effect() {
            data object CancelSubscriptionButtonClick : CancelSubscription()
            data object CancelSubscriptionBottomSheetHide : CancelSubscription()
            data object CancelSubscriptionConfirmClick : CancelSubscription()
            data class CancelFailed(val error: BaseNetworkError) : CancelSubscription()
            data object CancelSucceed : CancelSubscription()
        }

        sealed class PaymentInfo : Effect() {
            data object Load : PaymentInfo()

            /**
             * A null mainSubscription still reports a successful load, unlike LoadFailed, which
             * carries the network error instead.
             */
            data class MainSubscriptionLoaded(
                val mainSubscription: SubscriptionsList.Subscription?
            ) : PaymentInfo()

            /**
             * Likewise, a null defaultBinding reports a completed load that found no binding.
             */
            data class PaymentServiceLoaded(
                val defaultBinding: SubscriptionPaymentBindingsGroup?
            ) : PaymentInfo()

            data class LoadFailed(val error: BaseNetworkError) : PaymentInfo()
        }
    }
}
