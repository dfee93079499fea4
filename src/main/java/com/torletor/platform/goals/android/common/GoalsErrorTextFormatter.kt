/*
 * Goals error formatter that returns null for external snackbar errors, both Throwable and
 * BaseError, and inherits all other formatting.
 */
package com.torletor.platform.goals.android.common

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class GoalsErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }
}
