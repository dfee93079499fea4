/*
 * Carousel widget data, decodable with kotlinx.serialization, grouping combo items with an
 * optional image.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every property except image is present.
 */
@Serializable

data class ComboCarouselTypeWidget (
    val relationId: kotlin.Long,
    val name: kotlin.String,
    val title: kotlin.String,
    val color: kotlin.String,
    val combos: kotlin.collections.List<ComboCarouselTypeWidgetItem>,
    val link: kotlin.String,
    val image: Image? = null
)
