/*
 * Builds error text through AndroidErrorTextFormatter but overrides both external snackbar
 * overloads, for BaseError and Throwable, so each returns null.
 */
package com.torletor.platform.main.error

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class MainErrorFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? = null
    override fun handleExternalSnackbarError(e: Throwable): String? = null
}
