/*
 * Formats error text the same way as its Android base class, except that both snackbar overloads
 * return null: one takes a BaseError, the other any Throwable.
 */
package com.lansatec.personalpromo.common

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class PersonalPromoErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? = null
    override fun handleExternalSnackbarError(e: Throwable): String? = null
}
