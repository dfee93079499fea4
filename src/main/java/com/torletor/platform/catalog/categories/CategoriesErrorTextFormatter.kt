/*
 * Formatter for categories errors that keeps the base Android formatting but returns null for
 * external snackbar errors, whether given as BaseError or Throwable.
 */
package com.torletor.platform.catalog.categories

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class CategoriesErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? = null

    override fun handleExternalSnackbarError(e: Throwable): String? = null
}
