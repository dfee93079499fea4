/*
 * Adapts the formatter to a (BaseError?) -> String? function, passing the nullable error through
 * and returning the formatter's nullable text unchanged.
 */
package com.torletor.platform.receivemethod.di.map

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter

class SelectOnMapSnackbarErrorText(private val formatter: ReceiveMethodErrorTextFormatter) :
    (BaseError?) -> String? {

    override fun invoke(error: BaseError?): String? {
        return formatter.getSnackbarErrorText(error)
    }
}
