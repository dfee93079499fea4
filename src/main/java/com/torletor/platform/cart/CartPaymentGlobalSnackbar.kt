/*
 * Closed set of payment snackbar notifications: three payload-free results of adding or removing a
 * payment type, and ErrorMessage carrying its own text.
 */
package com.torletor.platform.cart

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CartPaymentGlobalSnackbar : GlobalSnackbar {
    data object RemovePaymentTypeSuccess : CartPaymentGlobalSnackbar

    data object AddNewPaymentTypeSuccess : CartPaymentGlobalSnackbar

    data object AddNewPaymentTypeFailure : CartPaymentGlobalSnackbar

    data class ErrorMessage(val text: String) : CartPaymentGlobalSnackbar
}
