/*
 * Holds a serializable carousel widget with a relation id, a name and its promocode items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeCarouselTypeWidget(
    val relationId: Long,
    val name: String,
    val items: List<PromocodeCarouselTypeWidgetItem>
)
