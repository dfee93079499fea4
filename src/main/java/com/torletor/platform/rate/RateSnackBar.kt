/*
 * Snackbar messages for the rate flow: a fixed thank-you and an error carrying text.
 */
package com.torletor.platform.rate

import com.torletor.platform.notify.GlobalSnackbar

sealed interface RateSnackBar: GlobalSnackbar {
    data object Thanks : RateSnackBar
    data class ErrorMessage(val message: String) : RateSnackBar
}
