/*
 * Serializable list entry pairing a relation id with a widget type sent as an integer.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class WidgetListItem(
    val relationId: Long,
    @Serializable(with = WidgetTypeIdSerializer::class)
    val typeId: WidgetTypeId
)
