/*
 * Android error text formatter whose two external snackbar error handlers, for a Throwable and for
 * a BaseError, both return null instead of any text.
 */
package com.torletor.platform.profile.common.formatter

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ProfileErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }
}
