/*
 * Extends the Android error formatter and overrides both external snackbar overloads to return
 * null for every BaseError and Throwable, leaving all other formatting to the base class.
 */
package com.torletor.platform.lentapay.android

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class LentaPayErrorTextFormatter(
    context: Context
) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
