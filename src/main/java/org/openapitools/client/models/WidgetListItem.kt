/*
 * Serializable entry pairing a relation id with a type id, encoded by a contextual serializer
 * looked up in the serializers module.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class WidgetListItem (
    val relationId: Long,
    @Contextual
    val typeId: WidgetTypeId,
)
