/*
 * Lists the snackbar messages for the cart finish step as a sealed GlobalSnackbar hierarchy; names
 * shared with the checkout set are still separate types.
 */
package com.torletor.platform.cart

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CartFinishGlobalSnackbar : GlobalSnackbar {

    data object OrderIsReadyForEditing : CartFinishGlobalSnackbar

    data object PromoCodeAddSuccess : CartFinishGlobalSnackbar

    data object PromoCodeDeleteSuccess : CartFinishGlobalSnackbar

    data object RepeatOrderShown : CartFinishGlobalSnackbar

    data object SwitchToDeliverySuccess : CartFinishGlobalSnackbar

    data object PickupOrderAlcoholScheduleError : CartFinishGlobalSnackbar

    data object StampsNotEnough : CartFinishGlobalSnackbar

    /**
     * Info and ErrorMessage both hold only text, so the subtype alone tells them apart.
     */
    data class Info(val text: String) : CartFinishGlobalSnackbar

    data class ErrorMessage(val text: String) : CartFinishGlobalSnackbar
}
