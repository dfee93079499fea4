/*
 * Chooses snackbar text for cart errors. For a ServerException the error's description is used
 * first, then its message, and otherwise the parent formatter's text. Both external snackbar
 * handlers return null.
 */
package com.torletor.platform.cart.android

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.ServerException

/**
 * Форматтер для различных ошибочных случаев, связанных с корзиной и её обработкой.
 *
 */
class CartErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun getSnackbarErrorText(e: Throwable?): String =
        when (e) {
            is ServerException -> with(e.error) {
                // isNullOrEmpty treats an empty value like null, so an empty description falls
                // through to message, and then to the parent.
                when {
                    !description.isNullOrEmpty() -> description
                    !message.isNullOrEmpty() -> message
                    else -> super.getSnackbarErrorText(e)
                }
            }
            else -> super.getSnackbarErrorText(e)
        }

    /**
     * Both overloads return null for every input, whatever the error is.
     */
    override fun handleExternalSnackbarError(e: Throwable): String? = null
    override fun handleExternalSnackbarError(e: BaseError): String? = null
}
