/*
 * Holds one item record for kotlinx serialization, keeping dates as unparsed strings and nesting
 * image and discount types.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates any missing field; equality compares all
 * thirteen properties.
 */
@Serializable
data class Item (
    val id: Int? = null,
    val contentGuid: String? = null,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: ItemImage? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val extraConditions: String? = null,
    val extraStoreConditions: String? = null,
    val discounts: List<ItemDiscountsInner>? = null,
    val webUrl: String? = null,
    val cashbackConditions: String? = null
)
