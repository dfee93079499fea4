/*
 * Formats errors like the Android base formatter, except that both external snackbar hooks return
 * null, so neither a Throwable nor a BaseError yields text here.
 */
package com.torletor.platform.startpage

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class StartPageErrorTextFormatter(
    context: Context
) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: Throwable): String? =
        null

    override fun handleExternalSnackbarError(e: BaseError): String? =
        null
}
