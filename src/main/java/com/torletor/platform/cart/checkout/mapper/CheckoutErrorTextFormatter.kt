/*
 * Supplies checkout snackbar texts on top of the Android error formatter. Two loyalty-point
 * exceptions map to their own string resources, and every other Throwable and every BaseError gets
 * null from these overrides.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.error.LoadPointsException
import com.torletor.platform.cart.android.error.PointsSwitchDependentFieldsException

class CheckoutErrorTextFormatter(
    private val context: Context
) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(error: BaseError): String? {
        return null
    }

    /**
     * The runtime type is checked in order, and the first match picks the string.
     */
    override fun handleExternalSnackbarError(error: Throwable): String? = when {
        error is LoadPointsException -> context.getString(R.string.lp_cart_loyalty_points_load_error)
        error is PointsSwitchDependentFieldsException -> context.getString(R.string.lp_cart_loyalty_points_dependent_fields_error)
        else -> null
    }
}
