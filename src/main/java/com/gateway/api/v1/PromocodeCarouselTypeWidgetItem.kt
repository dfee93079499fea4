/*
 * Describes one serializable carousel entry that pairs a promocode with a title and a link.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeCarouselTypeWidgetItem(
    val id: Long,
    val promocode: String,
    val title: String,
    val link: String
)
