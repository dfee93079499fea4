package com.torletor.platform.cart.entity

import com.torletor.platform.entity.availablediscountsinfo.CartPromoCodeDiscountsInfo
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import java.math.BigDecimal

/**
 * A null cart, or any null field, maps to zero amounts or an empty promocode list.
 */
fun Cart?.toDiscountsInfo(): DiscountsInfo {
    return DiscountsInfo(
        this?.discountValue ?: BigDecimal.ZERO,
        this?.cartCost?.toBigDecimal() ?: BigDecimal.ZERO,
        this?.cartPromocodeList?.map { CartPromoCodeDiscountsInfo(it.code) }
            ?: emptyList(),
        this?.allowPointsAndPromo ?: BigDecimal.ZERO
    )
}

/**
 * Without points, totalCostWithoutPoints is shown. If it is null, totalCost is used.
 */
fun Cart.totalCostForDisplay(pointsToUse: Boolean): BigDecimal = if (pointsToUse) {
    totalCost
} else {
    totalCostWithoutPoints ?: totalCost
}

/** База для постановки заказа в тарифный слой.
 * При активном промокоде к [totalCost] прибавляется [promocodeDiscountValue]. */
fun Cart.deliveryTierBaseCost(promocodeApplied: Boolean): BigDecimal =
    if (promocodeApplied) totalCost + promocodeDiscountValue else totalCost
