package com.torletor.platform.entity.availablediscountsinfo

/**
 * Содержит информацию о допустимых скидках для каждого из промо-кодов, введенных пользователем
 * @param code код промо-кода
 */
data class CartPromoCodeDiscountsInfo(
    val code: String
)
