/*
 * Formats listing errors as Android text through the base formatter, but returns null from both
 * external snackbar overloads, the BaseError one and the Throwable one.
 */
package com.torletor.platform.listing.android

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ListingErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(error: BaseError): String? = null
    override fun handleExternalSnackbarError(error: Throwable): String? = null
}
