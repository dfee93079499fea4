/*
 * Turns a network error into barcode failure text by checking for no internet first, then for the
 * WAF ban, and otherwise using a generic failure message.
 */
package com.lansatec.cardnumberone.error

import android.content.Context
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.isNoInternetError
import com.icemobile.lenta.prod.R

fun mapCardOneBarcodeError(context: Context, e: BaseNetworkError): String {
    val stringId = when {
        e.isNoInternetError() -> R.string.barcode_failed_no_internet
        // This runs after the no-internet check, so an error matching both gets the no-internet
        // text.
        e is InternetError && e == InternetError.WAF_BAN -> R.string.server_not_responding
        else -> R.string.barcode_failed
    }
    return context.getString(stringId)
}
