/*
 * Plain holder for what the success-rate screen needs: the order, the message type, the tip flags
 * and layout ids for picker and courier, the state code and the analytics source.
 */
package com.torletor.platform.rate.successrateorder

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.analytics.RateSource

data class SuccessRateOrderArguments(
    val orderId: String,
    val successRateOrderMessageType: SuccessRateOrderMessageType,
    val stateCode: OrderStateCode?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val layoutIdOfCourier: String?,
    val layoutIdOfPicker: String?,
    val source: RateSource,
)
