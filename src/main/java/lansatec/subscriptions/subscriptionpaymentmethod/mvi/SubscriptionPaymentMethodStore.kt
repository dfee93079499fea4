package lansatec.subscriptions.subscriptionpaymentmethod.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.PaymentMethodAnalyticsType
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentType

class SubscriptionPaymentMethodStore {

    sealed class Effect {

        sealed class Navigation : Effect() {
            data object Back : Navigation()
        }

        sealed class ActionBarNavigation : Effect() {
            data object HideTabBar : ActionBarNavigation()
            data object ShowTabBar : ActionBarNavigation()
        }

        sealed class GetPaymentMethods : Effect() {
            data object Load : GetPaymentMethods()
            data class Success(
                val bindings: List<SubscriptionPaymentBindingsGroup>,
                val paymentTypes: List<SubscriptionPaymentType>
            ) : GetPaymentMethods()
            data class Error(val error: BaseNetworkError?) : GetPaymentMethods()
        }

        sealed class Analytics : Effect() {
            data class ChoosePaymentMethod(
                val startPaymentMethod: PaymentMethodAnalyticsType?,
                val currentPaymentMethod: PaymentMethodAnalyticsType
            ) : Analytics()
            data object PaymentMethodView : Analytics()
            data object AddNewPaymentTypePressed : Analytics()
        }

        sealed class UpdatePaymentMethod : Effect() {
            data class Start(val paymentTypeId: String, val bindingId: String) : UpdatePaymentMethod()
            data class Success(val bindingId: String) : UpdatePaymentMethod()
            data object Error : UpdatePaymentMethod()
        }

        data class EditMode(val isEdit: Boolean) : Effect()

        data class BindingEffect(val paymentEffect: PaymentEffect) : Effect()

        sealed class RemovePaymentMethod : Effect() {
            data class Start(val bindingId: String, val paymentTypeId: String) : RemovePaymentMethod()
            data class Success(val bindingId: String) : RemovePaymentMethod()
            data object Error : RemovePaymentMethod()
        }

        sealed class RemoveDialog : Effect() {
            data class Show(val bindingId: String, val paymentTypeId: String) : RemoveDialog()
            data object Dismiss : RemoveDialog()
        }

        data object ShowAddMethodSheet : Effect()
        data object HideAddMethodSheet : Effect()
    }

    data class State(
        val bindings: List<SubscriptionPaymentBindingsGroup> = emptyList(),
        val paymentTypes: List<SubscriptionPaymentType> = emptyList(),
        val selectedBindingId: String? = null,
        val isContentLoading: Boolean = true,
        val isErrorLoading: Boolean = false,
        val error: BaseNetworkError? = null,
        val isUpdating: Boolean = false,
        val updatingBindingId: String? = null,
        val isEditMode: Boolean = false,
        val isRemoving: Boolean = false,
        val removingBindingId: String? = null,
        val showRemoveDialog: Boolean = false,
        val pendingRemoveBindingId: String? = null,
        val pendingRemovePaymentTypeId: String? = null,
        val isAddMethodSheetShown: Boolean = false
    )
}
