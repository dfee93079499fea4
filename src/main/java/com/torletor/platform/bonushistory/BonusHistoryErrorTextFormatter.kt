/*
 * Android error text formatter for bonus history that returns no text for external snackbar
 * errors, whether given a BaseError or any other Throwable.
 */
package com.torletor.platform.bonushistory

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class BonusHistoryErrorTextFormatter(
    context: Context
) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
