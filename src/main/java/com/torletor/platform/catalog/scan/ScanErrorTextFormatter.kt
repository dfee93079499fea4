/*
 * Formats errors as AndroidErrorTextFormatter does, but returns null for external snackbar errors
 * of both the BaseError and Throwable kinds.
 */
package com.torletor.platform.catalog.scan

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ScanErrorTextFormatter(
    context: Context,
) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: BaseError): String? = null
    override fun handleExternalSnackbarError(e: Throwable): String? = null
}
