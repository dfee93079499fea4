/*
 * Declares the closed set of effects for the subscription payment-method store, grouped by
 * concern. Request groups share a Load or Start, Success and Error shape, and the update and
 * remove Success cases echo the binding id involved. Because each group is sealed, an exhaustive
 * when over these effects stops compiling until a new subtype is handled.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.PaymentMethodAnalyticsType
import com.torletor.platform.cart.android.payment.PaymentEffect
import java.util.ArrayList

sealed class SubscriptionPaymentMethodStoreEffect {

    sealed class Navigation : SubscriptionPaymentMethodStoreEffect() {
        data object Back : Navigation()
    }

    sealed class ActionBarNavigation : SubscriptionPaymentMethodStoreEffect() {
        data object HideTabBar : ActionBarNavigation()
        data object ShowTabBar : ActionBarNavigation()
    }

    sealed class GetPaymentMethods : SubscriptionPaymentMethodStoreEffect() {
        data object Load : GetPaymentMethods()
        /**
         * Both lists are star-projected, so nothing here fixes their element type, and a reader
         * must cast each item before using it.
         */
        data class Success(
            val bindings: ArrayList<*>,
            val paymentTypes: ArrayList<*>
        ) : GetPaymentMethods()
        data class Error(val error: BaseNetworkError?) : GetPaymentMethods()
    }

    sealed class Analytics : SubscriptionPaymentMethodStoreEffect() {
        /**
         * startPaymentMethod may be null while currentPaymentMethod is always given, so this event
         * can be built even when there is no starting method.
         */
        data class ChoosePaymentMethod(
            val startPaymentMethod: PaymentMethodAnalyticsType?,
            val currentPaymentMethod: PaymentMethodAnalyticsType
        ) : Analytics()
        data object PaymentMethodView : Analytics()
        data object AddNewPaymentTypePressed : Analytics()
    }

    sealed class UpdatePaymentMethod : SubscriptionPaymentMethodStoreEffect() {
        /**
         * Parameter order is paymentTypeId then bindingId, the reverse of
         * RemovePaymentMethod.Start and RemoveDialog.Show; both are Strings, so a swapped call
         * still compiles.
         */
        data class Start(val paymentTypeId: String, val bindingId: String) : UpdatePaymentMethod()
        data class Success(val bindingId: String) : UpdatePaymentMethod()
        data object Error : UpdatePaymentMethod()
    }

    data class EditMode(val isEdit: Boolean) : SubscriptionPaymentMethodStoreEffect()

    /**
     * Wraps a PaymentEffect so it can pass as one of this store's effects.
     */
    data class BindingEffect(val paymentEffect: PaymentEffect) : SubscriptionPaymentMethodStoreEffect()

    sealed class RemovePaymentMethod : SubscriptionPaymentMethodStoreEffect() {
        data class Start(val bindingId: String, val paymentTypeId: String) : RemovePaymentMethod()
        data class Success(val bindingId: String) : RemovePaymentMethod()
        data object Error : RemovePaymentMethod()
    }

    sealed class RemoveDialog : SubscriptionPaymentMethodStoreEffect() {
        data class Show(val bindingId: String, val paymentTypeId: String) : RemoveDialog()
        data object Dismiss : RemoveDialog()
    }

    data object ShowAddMethodSheet : SubscriptionPaymentMethodStoreEffect()
    data object HideAddMethodSheet : SubscriptionPaymentMethodStoreEffect()
}
