/*
 * Clubs error text formatter whose two external snackbar handlers return null for every BaseError
 * and every Throwable.
 */
package com.lansatec.android

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ClubsErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
