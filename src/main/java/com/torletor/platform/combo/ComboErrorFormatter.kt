/*
 * Error-text formatter for combo screens that keeps the inherited Android formatting but supplies
 * no external snackbar text.
 */
package com.torletor.platform.combo

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ComboErrorFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    /**
     * Both overloads return null for every error, whether a BaseError or any other Throwable, so
     * no external snackbar message ever comes from this class.
     */
    override fun handleExternalSnackbarError(e: BaseError): String? = null

    override fun handleExternalSnackbarError(e: Throwable): String? = null
}
