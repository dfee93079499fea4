package com.torletor.platform.rate.rateorder.middleware

import com.torletor.platform.entity.cart.OrderStateCode

/**
 * Exact, case-sensitive enum name match; null or unknown names give null.
 */
private fun String?.toOrderStateCode(): OrderStateCode? {
    return OrderStateCode.entries.find { it.name == this }
}
