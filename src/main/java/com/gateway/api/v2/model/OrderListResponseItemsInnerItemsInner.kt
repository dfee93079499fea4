package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class OrderListResponseItemsInnerItemsInner (
    /** Универсальный код SKU */
    @SerialName("sku")
    val sku: Long,
    /** Название товара */
    @SerialName("name")
    val name: String,
    /** Ссылка на страницу товара */
    @SerialName("url")
    val url: String,
)
