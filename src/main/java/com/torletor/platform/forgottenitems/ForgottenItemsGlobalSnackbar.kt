/*
 * Defines the closed set of global snackbar messages this feature raises: a stamps shortage, a
 * cart change text, or an error text.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.notify.GlobalSnackbar

sealed interface ForgottenItemsGlobalSnackbar : GlobalSnackbar {
    data object StampsNotEnough : ForgottenItemsGlobalSnackbar
    data class CartChange(val text: String) : ForgottenItemsGlobalSnackbar
    data class Error(val text: String) : ForgottenItemsGlobalSnackbar
}
