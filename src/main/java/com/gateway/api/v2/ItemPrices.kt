package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Only regular is required when decoding; every other price may be absent and defaults to null, so
 * readers must handle missing values.
 */
@Serializable
data class ItemPrices(
    /** Базовая цена без скидок. */
    val regular: Long,
    /** Итоговая цена с учётом всех скидок. */
    val final: Long? = null,
    val cart: Long? = null,
    /** Явная цена за единицу. */
    val finalPerUnit: Long? = null,
    /** Явная цена за единицу до скидки. */
    val cartPerUnit: Long? = null,
    val finalPerQuant: Long? = null,
    /** Сумма скидки по акции. */
    val promotionDiscount: Long? = null,
    /** Сумма скидки по промокоду. */
    val promocodeDiscount: Long? = null,
    /** Сумма скидки по фишкам. */
    val chipsDiscount: Long? = null,
    /** Баллы лояльности, которые даёт эта позиция. */
    val pointsValue: Long? = null,
)
