package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Количество товара.
 */
@Serializable
data class ItemQuantity(
    /**
     * Доступное количество товара.
     */
    val availableQty: Int,
    /**
     * Доступное количество единиц товара.
     */
    val availableStock: Int,
    /**
     * Запрошенное количество.
     */
    val requestedQty: Int,
    /**
     * Значение заданной единицы товара.
     */
    val unitValue: Int,
    /**
     * Ограничение количества товара для заказа.
     */
    val limits: QuantityLimits,
    /**
     * Дополнительная информация по типу единиц.
     */
    val unitType: String? = null
)
