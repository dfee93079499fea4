/*
 * Turns receive-method errors into localized snackbar text by overriding two hooks of
 * AndroidErrorTextFormatter, one for thrown exceptions and one for BaseError values. Both hooks
 * match on the concrete error type and return null for any type they do not list. Network failures
 * give the same no-internet string in both hooks.
 */
package com.torletor.platform.receivemethod.formatter

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.AddressError
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.YandexError
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.receivemethod.repository.YandexException

class ReceiveMethodErrorTextFormatter(private val context: Context) :
    AndroidErrorTextFormatter(context) {

    /**
     * A missing apartment or office number gets its own prompt, and the two YandexException cases
     * split into network and address-lookup failures.
     */
    override fun handleExternalSnackbarError(e: Throwable): String? = when (e) {
        is FlatIsNotFilledException ->
            context.getString(R.string.lp_receive_method_specify_apartment_slash_office)

        is YandexException.Network ->
            context.getString(R.string.lp_core_error_android_no_internet_error_text)

        is YandexException.Other ->
            context.getString(R.string.lp_receive_method_failed_to_determine_address)

        else -> null
    }

    /**
     * Any AddressError subtype falls through to the generic selected-address text, after the two
     * YandexError cases.
     */
    override fun handleExternalSnackbarError(e: BaseError): String? = when (e) {
        is YandexError.Network ->
            context.getString(R.string.lp_core_error_android_no_internet_error_text)

        is YandexError.Other ->
            context.getString(R.string.lp_receive_method_failed_to_determine_address)

        is AddressError ->
            context.getString(R.string.lp_core_error_android_selected_address_error_text)

        else -> null
    }

}
