/*
 * Lists the cart snackbar notifications as a closed set of GlobalSnackbar cases, so a `when` over
 * CartGlobalSnackbar can be checked for exhaustiveness. Most cases are payload-free singletons.
 * The data classes carry a message string instead.
 */
package com.torletor.platform.cart

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CartGlobalSnackbar : GlobalSnackbar {
    /**
     * This is a class, not an object, so each LeaveOrderAtDoor() call makes a new instance. Two
     * instances compare unequal because equals is identity-based.
     */
    class LeaveOrderAtDoor : CartGlobalSnackbar

    /**
     * This is a plain object rather than a data object, so toString gives the default
     * class-name-and-hash form instead of the bare name.
     */
    object OrderEditIsSuccessfullyCanceled : CartGlobalSnackbar

    data object ShareCartUnavailableError : CartGlobalSnackbar

    data object ShareCartLinkBrokenError : CartGlobalSnackbar

    data object ShareCartAddItemsError : CartGlobalSnackbar

    data object ItemsAddToCartError : CartGlobalSnackbar

    data object ItemsAddToCartSuccessful : CartGlobalSnackbar

    /**
     * As a data class, two instances holding the same message are equal and share a hashCode.
     */
    data class RepeatOrderWithErrorMessageFromServer(
        val message: String,
    ) : CartGlobalSnackbar

    object OrderIsSuccessfullyEdited : CartGlobalSnackbar

    data object OrderCommentEditSuccess : CartGlobalSnackbar

    data object NoProductOrderEditSuccess : CartGlobalSnackbar

    data object StatusBlockClipboardCopy : CartGlobalSnackbar

    data object DeliveryIntervalSuccess : CartGlobalSnackbar

    data object DontCallADoorbellNotEditableError : CartGlobalSnackbar

    data object PickupIntervalSuccess : CartGlobalSnackbar

    data object OrderHideSuccess : CartGlobalSnackbar

    data object OrderHideFail : CartGlobalSnackbar

    data object PaymentTypeChangeSuccessful : CartGlobalSnackbar

    data object AddressSuccessfullyChanged : CartGlobalSnackbar

    object OrderAssemblyIsComingSoon : CartGlobalSnackbar

    data object WillBeSoon : CartGlobalSnackbar

    data object LeaveOrderAtDoorState : CartGlobalSnackbar

    data class CartValidateStock(
        val message: String,
    ) : CartGlobalSnackbar

    data class ErrorMessageFromServer(
        val message: String,
    ) : CartGlobalSnackbar

    data class InfoMessageFromServer(
        val message: String,
    ) : CartGlobalSnackbar

    data object OrderEditNotAllowed : CartGlobalSnackbar

    data class OrderEditWithInfoMessageFromServer(
        val message: String,
    ) : CartGlobalSnackbar

    data object DeliveryIntervalSelect : CartGlobalSnackbar
}
