/*
 * Formats list errors as text through AndroidErrorTextFormatter, overriding both external snackbar
 * handlers, for BaseError and for any Throwable, to return null.
 */
package com.torletor.platform.notifications.list

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class NotificationsListErrorFormatter(context: Context) : AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: BaseError) = null
    override fun handleExternalSnackbarError(e: Throwable) = null
}
