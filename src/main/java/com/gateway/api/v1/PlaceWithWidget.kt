package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Place с типизированным блоком виджета.
 */
@Serializable
data class PlaceWithWidget(
    val placeId: String,
    val relationId: Long,
    @Serializable(with = WidgetTypeIdSerializer::class)
    val typeId: WidgetTypeId,
    val widget: WidgetContent,
)
