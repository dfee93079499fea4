/*
 * Sealed type with two cases, CartFrom and NeedMore, each exposing its BigDecimal amount through
 * the shared cost.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

import java.math.BigDecimal

sealed interface MinCartInfo {
    val cost: BigDecimal

    data class CartFrom(override val cost: BigDecimal): MinCartInfo
    data class NeedMore(override val cost: BigDecimal): MinCartInfo
}
