/*
 * Android error formatter for auth screens that produces no snackbar text for external errors,
 * whether they arrive as a Throwable or a BaseError.
 */
package com.torletor.platform.auth.android.common

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class AuthErrorTextFormatter(context: Context): AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }
}
