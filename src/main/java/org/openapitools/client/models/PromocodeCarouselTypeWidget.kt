/*
 * Models a carousel widget: relationId, name and a list of promocode items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required when decoding.
 */
@Serializable
data class PromocodeCarouselTypeWidget(
    @SerialName("relationId") val relationId: Long,
    @SerialName("name") val name: String,
    @SerialName("items") val items: List<PromocodeCarouselTypeWidgetItem>
)
