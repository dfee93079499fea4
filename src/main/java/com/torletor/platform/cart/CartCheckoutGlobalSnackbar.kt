/*
 * Lists the snackbar messages that cart checkout can raise through GlobalSnackbar; fixed messages
 * are singleton data objects, and only ErrorMessage carries data.
 */
package com.torletor.platform.cart

import com.torletor.platform.notify.GlobalSnackbar

/**
 * Because the interface is sealed, every subtype must be declared in this module and package, so a
 * when over it needs no else branch.
 */
sealed interface CartCheckoutGlobalSnackbar : GlobalSnackbar {

    data object AddNewPaymentTypeFailure : CartCheckoutGlobalSnackbar

    data object AddNewPaymentTypeSuccess : CartCheckoutGlobalSnackbar

    data object CommentsSaveSuccess : CartCheckoutGlobalSnackbar

    data object EmailReceiptSaveSuccess : CartCheckoutGlobalSnackbar

    data object IntervalReserveFailed : CartCheckoutGlobalSnackbar

    data object LeaveOrderAtDoorDisabled : CartCheckoutGlobalSnackbar

    data object LoyaltyPointsZero : CartCheckoutGlobalSnackbar

    data object PromoCodeAddSuccess : CartCheckoutGlobalSnackbar

    data object PromoCodeDeleteSuccess : CartCheckoutGlobalSnackbar

    data object SwitchToDeliverySuccess : CartCheckoutGlobalSnackbar

    data object SwitchToPickupSuccess : CartCheckoutGlobalSnackbar

    data object SwitchToPickupError : CartCheckoutGlobalSnackbar

    data object ChangeAddressInfoError : CartCheckoutGlobalSnackbar

    data object PaymentMethodNotSelected : CartCheckoutGlobalSnackbar

    /**
     * Two instances are equal when their text matches, unlike the singletons above.
     */
    data class ErrorMessage(val text: String) : CartCheckoutGlobalSnackbar
}
