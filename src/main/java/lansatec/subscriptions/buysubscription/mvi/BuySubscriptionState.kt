/*
 * Holds everything the subscription purchase screen shows: the subscription offered and any active
 * one, the chosen account and payment binding, the bank accounts, payment bindings and payment
 * types to pick from, loading, progress and error flags, and which sheets and alerts are visible.
 */
package lansatec.subscriptions.buysubscription.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentType
import com.torletor.platform.lentapay.entity.SubscriptionsList

/**
 * Being a data class, it is changed only by copy with new values, and the copy is unequal to the
 * old state whenever any field differs. Null in the optional fields, such as error or
 * selectedPaymentServiceBindingId, stands for nothing set.
 */
data class BuySubscriptionState(
    val contentGuid: String,
    val subscription: Subscription.Data.Subscription,
    val activeActualSubscription: Subscription.Data.Subscription?,
    val selectedAccountId: String,
    val accountToChange: String?,
    val selectedAccountName: String?,
    val isPublicOfferAccepted: Boolean,
    val isPaymentInProgress: Boolean,
    val isContentLoading: Boolean,
    val error: BaseNetworkError?,
    val isErrorLoading: Boolean,
    val isOfferLoading: Boolean,
    val bankAccounts: List<SubscriptionsList.Subscription>,
    val paymentServiceBindings: List<SubscriptionPaymentBindingsGroup>,
    val paymentServicePaymentTypes: List<SubscriptionPaymentType>,
    val selectedPaymentServiceBindingId: String?,
    val isPaymentServiceAddMethodSheetShown: Boolean,
    val expSubscriptionsPaymentService: Boolean,
    val isShowNotificationAlert: Boolean,
    val isShowChangeAccountAlert: Boolean,
    val isLockScreenInteraction: Boolean,
    val analyticsSource: String?,
    val closeDetailsOnExit: Boolean
)
