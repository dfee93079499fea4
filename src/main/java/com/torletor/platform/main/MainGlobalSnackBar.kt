/*
 * Defines a closed set of snackbar events, each also a GlobalSnackbar. Most cases are singleton
 * objects, while others carry message text or, for the config case, an id, action label and
 * delivery type.
 */
package com.torletor.platform.main

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.notify.GlobalSnackbar

/**
 * Being sealed, every subtype is declared here, so an exhaustive when over this type must cover
 * any case added.
 */
sealed interface MainGlobalSnackBar : GlobalSnackbar {

    data object AddIngredientsSuccess : MainGlobalSnackBar
    data object StampsNotEnough : MainGlobalSnackBar
    data object ActionDetailStateStampsNotEnough : MainGlobalSnackBar
    data class DiscountChange(val text: String) : MainGlobalSnackBar
    /**
     * Unlike its data siblings, this plain class keeps identity equality, so two CartChange
     * instances never compare equal.
     */
    class CartChange : MainGlobalSnackBar
    data class GameError(val text: String) : MainGlobalSnackBar
    data class MainError(val text: String) : MainGlobalSnackBar
    data object DeactivatePromocode : MainGlobalSnackBar
    data object ReviewCommentAdded : MainGlobalSnackBar
    data object FiltersOneClickRequestFail : MainGlobalSnackBar
    data object HideMainConfigSnackbar : MainGlobalSnackBar
    data class MainConfigSnackbar(
        val id: String,
        val text: String,
        val action: String,
        val deliveryType: DeliveryType
    ) : MainGlobalSnackBar

    data class SnackbarInfoShow(val text: String) : MainGlobalSnackBar
}
