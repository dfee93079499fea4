/*
 * Defines the closed set of effects for a checkout screen that edits the delivery address, grouped
 * by concern: cart loading and checkout with payment launch, request errors, address field edits
 * and toggles, analytics events, navigation, a bottom sheet and the order comment. Because every
 * group is sealed, a `when` over any group or the root can be exhaustive without an else branch.
 * Only data-carrying values are declared here, and nothing in this code produces or handles them.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.YandexPayParams
import java.math.BigDecimal

sealed class EditAddressCheckoutEffect {

    /**
     * Values here cover loading the cart, placing the order and starting a payment flow; the two
     * error variants split a raw Throwable from the app's BaseNetworkError.
     */
    sealed class Checkout : EditAddressCheckoutEffect() {
        object LoadCart : Checkout()
        object MakeCheckout : Checkout()

        data class Error(val error: Throwable) : Checkout()
        data class BaseError(val error: BaseNetworkError) : Checkout()
        data class NewTaldaVel(val params: TaldaVelParams) : Checkout()
        data class NewYandexPay(val params: YandexPayParams) : Checkout()

        /**
         * Nested inside Checkout, so an exhaustive `when` over Checkout must also handle every
         * SideEffect subclass.
         */
        sealed class SideEffect : Checkout() {
            data class OpenSberbank(val bankInvoiceId: String) : SideEffect()
            /**
             * Only paymentUrl is required; cartId, buyerId and receivingMethod may be null.
             */
            data class OpenYandexPay(
                val paymentUrl: String,
                val cartId: String?,
                val buyerId: String?,
                val receivingMethod: String?
            ) : SideEffect()

            data class OpenSPaySDK(val binding: PaymentBindingTaldavel) : SideEffect()
        }
    }

    /**
     * Declared at the root yet extends Checkout, so matching on Checkout includes it. Inside this
     * class the bare name Nothing resolves to this object, not to Kotlin's Nothing type.
     */
    object Nothing : Checkout()

    sealed class Action : EditAddressCheckoutEffect() {
        /**
         * Unlike the Checkout errors, these carry a flag for the flat field and allow a null
         * error.
         */
        data class Error(val hasFlatInputError: Boolean, val error: Throwable?) : Action()
        /**
         * hasFlatInputError defaults to false, so it can be built from the error alone.
         */
        data class BaseError(val hasFlatInputError: Boolean = false, val error: BaseNetworkError?) : Action()
        data object Request : Action()
    }

    data class SetEntrance(val entrance: String) : EditAddressCheckoutEffect()
    data class SetFloor(val floor: String) : EditAddressCheckoutEffect()
    data class SetIntercom(val intercom: String) : EditAddressCheckoutEffect()
    data class SetFlat(val flat: String) : EditAddressCheckoutEffect()
    object SwitchPrivateHouseStatus : EditAddressCheckoutEffect()
    data class SwitchWithoutDoorbellStatus(val checked: Boolean) : EditAddressCheckoutEffect()
    data object SwitchWithoutDoorbellStatusNotEnabled : EditAddressCheckoutEffect()
    object FlatFocused : EditAddressCheckoutEffect()

    sealed class Analytics : EditAddressCheckoutEffect() {
        data object AddressDetailsShown : Analytics()
        data object WithoutDoorbellShown : Analytics()
        /**
         * newValue is the toggle's state after the press.
         */
        data class WithoutDoorbellPressed(val newValue: Boolean) : Analytics()
        data object LeaveAtDoorShown : Analytics()
        data class LeaveAtDoorPressed(val newValue: Boolean) : Analytics()

        data object InfoLeaveAtDoor : Analytics()
        data object InfoLeaveAtDoorPressed : Analytics()
        data object InfoLeaveAtDoorClosed : Analytics()
    }

    sealed class Navigation : EditAddressCheckoutEffect() {
        object Back : Navigation()

        /**
         * cost is a BigDecimal, so the amount passes with exact decimal precision.
         */
        data class ToOrder(
            val lookupId: String,
            val cost: BigDecimal,
            val deliveryIsNewInterval: String?
        ) : Navigation()

        data class ToNewSbp(val formUrl: String) : Navigation()

        data class ToNewCardWithWebView(
            val title: String,
            val orderId: String,
            val paymentUrl: String
        ) : Navigation()

    }

    sealed class BottomSheet : EditAddressCheckoutEffect() {
        sealed class LeaveOrderAtDoorHowItWorks : BottomSheet() {
            /**
             * Carries explicit visibility, alongside the separate Show and Hide commands.
             */
            data class State(val isVisible: Boolean): LeaveOrderAtDoorHowItWorks()

            data object Show : LeaveOrderAtDoorHowItWorks()
            data object Hide : LeaveOrderAtDoorHowItWorks()
        }
    }

    sealed class Comment : EditAddressCheckoutEffect() {
        data class Changed(val comment: String) : Comment()
        object Selected: Comment()
    }

    sealed class LeaveOrderAtDoorSettings : EditAddressCheckoutEffect() {
        data class SwitchLeaveOrderAtDoorStatus(val checked: Boolean) : LeaveOrderAtDoorSettings()
        data object SwitchLeaveOrderAtDoorStatusDisabled : LeaveOrderAtDoorSettings()
    }
}
