/*
 * Formats snackbar error text for the card screens. The external snackbar hooks return null, while
 * getSnackbarErrorText picks a string resource by the kind of error.
 */
package com.lansatec.cardnumberone.error

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.SilentError
import com.lansatec.core.error.errors.WafBanException
import com.lansatec.core.error.isNoInternetException
import com.icemobile.lenta.prod.R
import java.util.NoSuchElementException

class CardOneErrorTextFormatter(
    private val context: Context
) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: Throwable): String? = null
    override fun handleExternalSnackbarError(e: BaseError): String? = null

    override fun getSnackbarErrorText(e: Throwable?): String {
        // Null, silent and NoSuchElementException errors produce an empty string rather than a
        // message.
        if (e == null || e is SilentError || e is NoSuchElementException) {
            return ""
        }
        return when {
            // The WAF ban check runs before the no-internet check, so the WAF text wins if both
            // would match.
            e is WafBanException -> context.getString(R.string.lp_core_error_android_error_waf_message)
            e.isNoInternetException() -> context.getString(R.string.barcode_failed_no_internet)
            else -> context.getString(R.string.barcode_failed)
        }
    }
}
