/*
 * Defines the closed set of effects for a payment-types screen as one sealed hierarchy, so a
 * `when` over them can be exhaustive. Effects fall into groups: tab selection, navigation targets,
 * side effects that open external payment flows, SDK outcome states, lifecycle and push events,
 * and dialog toggles. Each group is a nested sealed type, so a handler can match a whole group or
 * a single case.
 */
package com.torletor.platform.lentapay.payment.types.mvi.effects

import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.view.state.LifecycleState

sealed interface LentaPayPaymentTypesEffect {

    data class SelectTab(val selectedTab: PaymentTypeTab) : LentaPayPaymentTypesEffect

    data object Resumed : LentaPayPaymentTypesEffect

    /**
     * Navigation cases only name destinations; ChooseBank alone carries data, a bankPayload string
     * held as given.
     */
    sealed interface Navigation : LentaPayPaymentTypesEffect {

        data object Back : Navigation

        data object Faq : Navigation

        object Browse : Navigation

        data class ChooseBank(val bankPayload: String) : Navigation

        data object SubscriptionEditList : Navigation

        data object SubscriptionSuccess : Navigation
    }

    sealed interface SideEffect : LentaPayPaymentTypesEffect {

        /**
         * Only paymentUrl is required; the four identifiers are nullable, so a handler must cope
         * with any of them missing.
         */
        data class OpenYandexPay(
            val paymentUrl: String,
            val orderId: String?,
            val cartId: String?,
            val buyerId: String?,
            val receivingMethod: String?,
        ) : SideEffect

        data class OpenSPaySDK(val binding: PaymentBindingTaldavel) : SideEffect

        data class OpenSberbank(val bankInvoiceId: String) : SideEffect
    }

    /**
     * Four payload-free outcomes under a sealed class, so a match on SPaySDK covers each of them.
     */
    sealed class SPaySDK : LentaPayPaymentTypesEffect {

        data object Processing : SPaySDK()

        data object Cancel : SPaySDK()

        data object Success : SPaySDK()

        data object Error : SPaySDK()
    }

    data class LifecycleChanged(val lifecycleState: LifecycleState) : LentaPayPaymentTypesEffect

    /**
     * The holder object is not itself an effect; only Show and Hide implement the interface,
     * referenced as SuccessSubscriptionDialog.Show.
     */
    object SuccessSubscriptionDialog {

        data object Show : LentaPayPaymentTypesEffect

        data object Hide : LentaPayPaymentTypesEffect
    }

    /**
     * The notification DTO is kept as the effect's only field.
     */
    data class Push(val pushData: NotificationsDto) : LentaPayPaymentTypesEffect

    data object None : LentaPayPaymentTypesEffect
}
