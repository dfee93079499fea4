/*
 * Turns edit-address errors into snackbar text for the Android error formatter. Every BaseError
 * yields null, and among other throwables only FlatIsNotFilledException maps to the
 * apartment/office prompt string.
 */
package com.torletor.platform.cart.editaddresscheckout

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException

class EditAddressErrorTextFormatter(val context: Context) :
    AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(e: BaseError): String? = null

    override fun handleExternalSnackbarError(e: Throwable): String? {
        // Any other throwable gets null here, so no text is produced for it by this override.
        return when (e) {
            is FlatIsNotFilledException -> context.getString(R.string.lp_cart_specify_apartment_slash_office)
            else -> null
        }
    }
}
