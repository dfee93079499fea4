package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Товар: короткая информация
 *
 * @param id ID в системе
 * @param name Название товара
 * @param package Внешний вид / упаковка
 * @param isAdult Товар 18+
 * @param isBlockedForSale Товар временно недоступен для продажи
 */
@Serializable
data class GoodsShort (

    /* ID в системе */
    val id: Int,

    /* Название товара */
    val name: String,

    /* Внешний вид / упаковка */
    @SerialName(value = "package") val `package`: String,

    /* Товар 18+ */
    @SerialName(value = "is_adult") val isAdult: Boolean,

    /* Товар временно недоступен для продажи */
    @SerialName(value = "is_blocked_for_sale") val isBlockedForSale: Boolean,

    val images: kotlin.collections.List<GoodsImage>? = null,

    val badges: kotlin.collections.List<GoodsBadgesItem>? = null,

    val rating: GoodsRating? = null

)
