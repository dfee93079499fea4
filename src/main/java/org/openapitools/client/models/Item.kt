/*
 * Holds one item record, with its image and discount list as nested types, for conversion by
 * kotlinx.serialization, and adds no logic of its own.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any field is absent from the
 * input.
 */
@Serializable
data class Item(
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
    val cashbackConditions: String? = null,
)
