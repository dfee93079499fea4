/*
 * Keeps the base Android error formatting but returns null from both handleExternalSnackbarError
 * overloads for any error.
 */
package com.torletor.platform.rate.api.data

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class RateErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: Throwable): String? = null

    override fun handleExternalSnackbarError(e: BaseError): String? = null
}
