/*
 * Formats error text through the inherited Android formatter, but answers null to both external
 * snackbar hooks, whether given a BaseError or a raw Throwable.
 */
package com.torletor.platform.loyalty

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class LoyaltyErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(error: BaseError): String? = null

    override fun handleExternalSnackbarError(throwable: Throwable): String? = null
}
