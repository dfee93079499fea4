package com.torletor.platform.entity.availablediscountsinfo

import java.math.BigDecimal

/**
 * Amounts default to zero and the promo list to null, so an instance built without arguments
 * carries no discount.
 */
data class DiscountsInfo(
    /**
     * Полная сумма всех скидок, которая может быть применена к этой корзине
     */
    val discountValue: BigDecimal = BigDecimal.ZERO,

    /**
     * Сумма всех позиций корзины
     */
    val cartCost: BigDecimal = BigDecimal.ZERO,

    /**
     * Информация по каждому из введенных пользователем промо-кодов в отдельности
     */
    val cartPromocodeList: List<CartPromoCodeDiscountsInfo>? = null,

    /**
     * Сумма, на которую пользователь может списать баллы и воспользоваться скидкой при оплате онлайн
     */
    val allowPointsAndPromo: BigDecimal = BigDecimal.ZERO,

    val availableDiscounts: Int = 0,
)
