/*
 * An Android error text formatter for the personal promo widget. Both overloads, for Throwable and
 * for BaseError, return null, so external snackbar errors produce no text.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

class CmsPersonalPromoWidgetErrorTextFormatter(context: Context) :
    AndroidErrorTextFormatter(context) {
    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }
}
