/*
 * Supplies the user-name screen's error texts on top of the Android error formatter. The
 * fullscreen subtitle reuses the snackbar text, and the title depends on whether the connection is
 * missing.
 */
package com.torletor.platform.profile.user_name.mvi

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.isNoInternetException
import com.icemobile.lenta.prod.R

internal class UserNameErrorFormatter(private val context: Context) :
    AndroidErrorTextFormatter(context) {

    override fun getFullscreenErrorSubtitle(e: Throwable?): String {
        return getSnackbarErrorText(e)
    }

    override fun getFullscreenErrorTitle(e: Throwable?): String {
        // A null error yields an empty title. A missing connection gets its own title, and every
        // other error gets the server-error title.
        return if (e != null) {
            if (e.isNoInternetException()) {
                context.getString(R.string.lp_core_error_android_error_no_connection_title)
            } else {
                context.getString(R.string.lp_core_error_android_server_error_title)
            }
        } else {
            ""
        }
    }

    /**
     * Both overloads return null for every error, so neither supplies text of its own.
     */
    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}
