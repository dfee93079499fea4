/*
 * Lists the start page's global snackbars as one sealed type; only the address change and common
 * error cases carry their text, and the other seven are text-free objects.
 */
package com.torletor.platform.startpage

import com.torletor.platform.notify.GlobalSnackbar

sealed interface StartPageGlobalSnackbar : GlobalSnackbar {

    data class AddressCanNotChange(val text: String) : StartPageGlobalSnackbar

    data class StartPageCommonError(val text: String) : StartPageGlobalSnackbar

    data object CompleteRegistration : StartPageGlobalSnackbar

    data object VpnEnabled : StartPageGlobalSnackbar

    data object AchievementsLoadingError : StartPageGlobalSnackbar

    data object LoyaltyLoadingError : StartPageGlobalSnackbar

    data object ReviewCommentAdded : StartPageGlobalSnackbar

    data object RefreshCardOneSuccess : StartPageGlobalSnackbar

    data object RefreshCardOneError : StartPageGlobalSnackbar
}
