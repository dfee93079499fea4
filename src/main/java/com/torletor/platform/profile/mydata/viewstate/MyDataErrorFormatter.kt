/*
 * Keeps the AndroidErrorTextFormatter behaviour but returns null from both
 * handleExternalSnackbarError overloads, so neither BaseError nor Throwable gives external
 * snackbar text.
 */
package com.torletor.platform.profile.mydata.viewstate

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class MyDataErrorFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
