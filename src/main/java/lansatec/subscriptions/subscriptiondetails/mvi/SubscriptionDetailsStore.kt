/*
 * Defines the immutable state and the effect hierarchy for the subscription details screen.
 * Effects fall into four groups: navigation requests, public offer loading steps, a resume signal,
 * and showing or hiding the detailed conditions sheet. All of them are sent through the model's
 * store. State holds the subscription being shown, an optional active one, text and ids from the
 * launch arguments, an optional network error, and flags for offer loading and the sheet.
 */
package lansatec.subscriptions.subscriptiondetails.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.SubscriptionScanSource
import com.torletor.platform.entity.coupons.Subscription

class SubscriptionDetailsStore {

    data class State(
        val subscription: Subscription.Data.Subscription,
        val activeActualSubscription: Subscription.Data.Subscription?,
        val extraInfoCashback: String,
        val extraInfoDiscount: String,
        val contentGuid: String,
        val hasCouponSubscriptions: Boolean,
        val source: String,
        val isOfferLoading: Boolean,
        val error: BaseNetworkError? = null,
        val detailedConditionsBottomSheetIsShow: Boolean
    )

    sealed class Effect {

        sealed class Navigation : Effect() {

            data object Back : Navigation()

            data object ToManage : Navigation()

            /**
             * Defaults the scan source to the subscription details screen, so OpenProductScanner()
             * can be sent without arguments.
             */
            data class OpenProductScanner(
                val source: SubscriptionScanSource = SubscriptionScanSource.SUBSCRIPTION_DETAILS
            ) : Navigation()

            data object ToPurchase : Navigation()

            data object ToAutoProlongation : Navigation()

            data object ToFaq : Navigation()

            data class ToPublicOffer(val content: String) : Navigation()

            data class ToWebView(val url: String?) : Navigation()
        }

        sealed class PublicOffer : Effect() {

            data object GetOffer : PublicOffer()

            data class OfferFailed(val error: BaseNetworkError?) : PublicOffer()
        }

        data object OnResume : Effect()

        /**
         * Show and Hide match the detailedConditionsBottomSheetIsShow flag, which starts false in
         * the model's initial state.
         */
        sealed class DetailedConditionsBottomSheet : Effect() {
            data object Show : DetailedConditionsBottomSheet()
            data object Hide : DetailedConditionsBottomSheet()
        }
    }
}
