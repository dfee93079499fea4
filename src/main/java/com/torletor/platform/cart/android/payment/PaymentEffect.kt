package com.torletor.platform.cart.android.payment

import android.content.Context
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.view.state.LifecycleState

sealed interface PaymentEffect {

    data class BindingsLoaded(
        val currentBindings: List<Bindings>,
        val defaultPaymentType: PaymentType?,
        val payWithoutBinding: Boolean?,
        val sberAvailable: Boolean,
        val sbpEnabled: Boolean,
        val isReadyForSPaySdk: Boolean,
        val isOfflinePayAvailable: Boolean,
        val paymentsActionList: List<Int>,
        val yandexPayAvailable: Boolean,
        val paymentTypeNames: Map<Int, String>
    ) : PaymentEffect

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : PaymentEffect

    data class EditState(val isEdit: Boolean) : PaymentEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : PaymentEffect

    data object OnResume : PaymentEffect

    data class OpenOrCloseBottomSheet(val isOpen: Boolean) : PaymentEffect

    data class PaymentsReturnLink(val orderId: String, val fromAddCard: Boolean = false) : PaymentEffect

    data class RemoveDialogShow(val isNeedShow: Boolean) : PaymentEffect

    data class Select(
        val paymentType: PaymentType,
        val isDefault: Boolean,
        val isRepeatPayment: Boolean
    ) : PaymentEffect

    data object ShowBanksBottomSheet : PaymentEffect

    data class WrongPaymentType(val bindingsList: List<Bindings>) : PaymentEffect

    sealed interface Analytics : PaymentEffect {
        data object BadgeSbpCheckoutPressed : Analytics
        data class CancelEditingPaymentMethodPopup(
            val orderType: String?,
            val orderId: String?,
            val answer: CancelEditingPopupAnswer
        ) : Analytics
        data class CancelEditingPaymentMethodPressed(
            val orderType: String?,
            val orderId: String?
        ) : Analytics
        data object InfoSbpCheckoutShown : Analytics
        data object SbpBannerClosed : Analytics
        data object SbpBannerPressed : Analytics
        data object SbpBannerShown : Analytics
    }

    sealed interface Dialog : PaymentEffect {
        data object Dismiss : Dialog
        data object OpenConfirmChangePaymentDialog : Dialog
        data object Sberbank : Dialog
    }

    sealed interface LoadPaymentType : PaymentEffect {
        data class Start(
            val fromAddCard: Boolean = false,
            val isLoading: Boolean = true
        ) : LoadPaymentType

        data class Success(
            val sberAvailable: Boolean,
            val sbpEnabled: Boolean,
            val isPayWithoutBindingAvailable: Boolean,
            val isPickup: Boolean,
            val isReadyForSPaySdk: Boolean,
            val isOfflinePayAvailable: Boolean
        ) : LoadPaymentType

        data class Error(val error: Throwable) : LoadPaymentType
    }

    sealed interface Navigation : PaymentEffect {
        data object Back : Navigation
        data class OpenOrderDetails(
            val order: String,
            val primaryOrder: String?,
            val deliveryType: String?
        ) : Navigation
        data class OpenOrderDetailsByKey(
            val orderId: String,
            val isShowPopUpAssembleIncomplete: Boolean,
            val deliveryType: String?
        ) : Navigation
        data class OpenOrderStatus(val orderId: String) : Navigation
        data object OpenSbpComfortForm : Navigation
        data class OpenSbpForm(val url: String, val orderId: String?) : Navigation
        data object OpenSbpPromoForm : Navigation
        data object OpenYandexPayPromoForm : Navigation
        data class PayWithBinding(
            val title: String,
            val paymentUrl: String,
            val orderId: String?,
            val isRepeatPayment: Boolean,
            val isNeedLoadContent: Boolean = false
        ) : Navigation
        data class PayWithoutBinding(
            val title: String,
            val paymentUrl: String,
            val orderId: String?,
            val orderStatusCode: String?,
            val isNeedLoadContent: Boolean = false
        ) : Navigation
        data class StartToCollectPaymentOrder(
            val error: BaseNetworkError,
            val orderId: String?,
            val orderType: String?
        ) : Navigation
    }

    sealed interface NewPayment : PaymentEffect {
        sealed interface Add : NewPayment {
            data object Card : Add
            data object SPaySDK : Add
            data object Sbp : Add
            data object TaldaVel : Add
            data object YandexPay : Add
        }

        data class BindingSPaySdk(
            val context: Context,
            val binding: PaymentBindingTaldavel,
            val orderId: String?,
            val cartId: String?,
            val buyerId: String?,
            val receiveMethod: String?
        ) : NewPayment

        data class BindingTaldaVel(
            val context: Context,
            val sbolInvoiceId: String,
            val orderId: String?
        ) : NewPayment

        data class BindingYandexPay(
            val paymentUrl: String,
            val orderId: String?,
            val cartId: String?,
            val receiveMethod: String?,
            val buyerId: String?
        ) : NewPayment

        data object Error : NewPayment
        data object PayWithoutBinding : NewPayment
        data object Success : NewPayment
    }

    sealed interface OrderPayments : PaymentEffect {
        data object Start : OrderPayments
    }

    sealed interface PaymentBinding : PaymentEffect {
        data class Failure(val error: BaseNetworkError) : PaymentBinding
        data object Success : PaymentBinding
    }

    sealed interface RemovePaymentType : PaymentEffect {
        data class Error(val error: BaseNetworkError) : RemovePaymentType
        data class SelectedPaymentType(val paymentType: PaymentType) : RemovePaymentType
        data object Start : RemovePaymentType
        data class Success(val bindings: List<Bindings>) : RemovePaymentType
    }

    sealed interface SPaySDK : PaymentEffect {
        data object Cancel : SPaySDK
        data object Error : SPaySDK
        data object Processing : SPaySDK
        data object Success : SPaySDK
    }

    sealed interface SaveMethod : PaymentEffect {
        data object Apply : SaveMethod
        data class ChangeDefault(val paymentMethod: PaymentType?) : SaveMethod
        data class Error(val resetDefault: Boolean, val error: Throwable) : SaveMethod
        data object Success : SaveMethod
    }

    sealed interface SbpBanner : PaymentEffect {
        data object Close : SbpBanner
    }

    sealed interface SbpPromo : PaymentEffect {
        data object PromoClick : SbpPromo
        data object SbpBannerClick : SbpPromo
        data object SbpBannerClose : SbpPromo
        data object SbpBannerShown : SbpPromo
    }

    sealed interface SideEffect : PaymentEffect {
        data class OpenSPaySDK(
            val data: PaymentBindingTaldavel,
            val userID: String,
            val cartID: String?,
            val deliveryType: String
        ) : SideEffect
        data class OpenSberbank(val bankInvoiceId: String) : SideEffect
        data class OpenYandexPay(
            val data: String,
            val paymentAmount: String?,
            val orderId: String?,
            val userId: String?,
            val deliveryType: String?
        ) : SideEffect
    }

    sealed interface YandexPayPromo : PaymentEffect {
        data object PromoClick : YandexPayPromo
    }
}
