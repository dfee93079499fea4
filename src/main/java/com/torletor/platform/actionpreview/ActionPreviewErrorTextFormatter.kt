/*
 * Formats action preview errors, returning null for external snackbar errors whether given a
 * BaseError or a Throwable, and leaving all other formatting to AndroidErrorTextFormatter.
 */
package com.torletor.platform.actionpreview

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class ActionPreviewErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {


    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
