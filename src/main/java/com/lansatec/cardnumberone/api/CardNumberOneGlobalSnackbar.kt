/*
 * Lists the card module's global snackbar messages: two error texts, a copy-success notice, a home
 * message flagged as success or not, and a not-enough-stamps notice. Because the interface is
 * sealed and extends GlobalSnackbar, a when over it can cover all five.
 */
package com.lansatec.cardnumberone.api

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CardNumberOneGlobalSnackbar : GlobalSnackbar {
    data class CardNumberOneCommonError(
        val text: String
    ) : CardNumberOneGlobalSnackbar

    data class FullscreenBarcodeBonusCardsError(
        val text: String
    ) : CardNumberOneGlobalSnackbar

    data object FullscreenBarcodeCopySuccess : CardNumberOneGlobalSnackbar

    data class CardHomeMessage(
        val text: String,
        val isSuccess: Boolean
    ) : CardNumberOneGlobalSnackbar

    data object StampsNotEnough : CardNumberOneGlobalSnackbar
}
