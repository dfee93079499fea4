/*
 * Holds the same fields as SuccessRateOrderArguments, made Parcelable through @Parcelize so it can
 * travel in a Bundle. The tip flags come before stateCode here, so convert between the two classes
 * by name, not by position.
 */
package com.torletor.platform.rate.successrateorder

import android.os.Parcelable
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.analytics.RateSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessRateOrderArgumentsParcelable(
    val orderId: String,
    val successRateOrderMessageType: SuccessRateOrderMessageType,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val stateCode: OrderStateCode?,
    val layoutIdOfCourier: String?,
    val layoutIdOfPicker: String?,
    val source: RateSource,
) : Parcelable
