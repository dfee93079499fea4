/*
 * Defines the closed set of effect values for the subscription purchase flow. Payment methods,
 * bank accounts, navigation and dialogs each get a nested sealed group, and the public offer,
 * resume, purchase and push data are top-level cases. Every group extends the one sealed root, so
 * a `when` over BuySubscriptionEffect can be exhaustive, and adding a case makes each exhaustive
 * `when` handle it. Data objects carry no payload and are singletons. Data classes carry fetched
 * lists, ids, flags or a BaseNetworkError, and they compare by value.
 */
package lansatec.subscriptions.buysubscription.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentType
import com.torletor.platform.lentapay.entity.SubscriptionsList

sealed class BuySubscriptionEffect {

    // region PaymentService
    sealed class PaymentService : BuySubscriptionEffect() {
        data object GetMethods : PaymentService()
        /**
         * As a data class, two MethodsFetched values are equal when both ArrayLists hold equal
         * elements in the same order.
         */
        data class MethodsFetched(
            val bindings: ArrayList<SubscriptionPaymentBindingsGroup>,
            val paymentTypes: ArrayList<SubscriptionPaymentType>
        ) : PaymentService()

        /**
         * The error is nullable here and in BankAccountsFailed but not in the other failure cases,
         * so a failed fetch may arrive with no error detail.
         */
        data class MethodsFailed(val error: BaseNetworkError?) : PaymentService()
        data object ShowAddMethodSheet : PaymentService()
        data object HideAddMethodSheet : PaymentService()
        data class SelectBinding(val bindingId: String) : PaymentService()
        /**
         * Wraps a PaymentEffect from the cart payment package so that its effects can travel
         * inside this hierarchy.
         */
        data class BindingEffect(val paymentEffect: PaymentEffect) :
            PaymentService()
    }
    //endregion

    // region BankAccounts
    sealed class BankAccounts : BuySubscriptionEffect() {
        data object GetBankAccounts : BankAccounts()
        data object CreateBankAccount : BankAccounts()
        data object ChangeBankAccount : BankAccounts()
        data object CreateBankAccountSuccess : BankAccounts()
        data class BankAccountsFetched(
            val bankAccounts: List<SubscriptionsList.Subscription>,
        ) : BankAccounts()

        data class BankAccountsFailed(val error: BaseNetworkError?) : BankAccounts()
        data class BankAccountChanged(val accountId: String) : BankAccounts()
        /**
         * Unlike BankAccountsFailed, this case and CreateBankAccountFailed always carry a non-null
         * error.
         */
        data class BankAccountChangeFailed(val error: BaseNetworkError) : BankAccounts()
        data class CreateBankAccountFailed(val error: BaseNetworkError) : BankAccounts()
    }
    //endregion

    // region Navigation
    sealed class Navigation : BuySubscriptionEffect() {
        data class ChooseBank(val bankPayload: String) : Navigation()
        data object Back : Navigation()
        data object ToLentaPayInfo : Navigation()
        data class ToPublicOffer(val content: String) : Navigation()
        data object Exit : Navigation()
    }
    //endregion

    data object LoadPublicOffer : BuySubscriptionEffect()
    data class PublicOfferCheck(val isChecked: Boolean) : BuySubscriptionEffect()
    data class LoadOfferFailed(val error: BaseNetworkError) : BuySubscriptionEffect()
    data object OnResume : BuySubscriptionEffect()
    data object BuySubscription : BuySubscriptionEffect()
    data class BuySubscriptionFailed(val error: BaseNetworkError) : BuySubscriptionEffect()
    data class Push(val pushData: NotificationsDto) : BuySubscriptionEffect()
    sealed class Dialog : BuySubscriptionEffect() {
        data object ShowNotificationsAlert : Dialog()
        data object HideNotificationsAlert : Dialog()

        data class ShowChangeAccountDialog(
            val accountToChange: String, val selectedAccountName: String?
        ) : Dialog()

        data class CloseChangeAccountDialog(val isAccepted: Boolean) : Dialog()
    }
}
