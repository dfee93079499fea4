/*
 * Serializable link from a place to a widget; all fields are required, and typeId needs a
 * serializer supplied through the SerializersModule.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PlaceWithWidget (

    val placeId: kotlin.String,
    val relationId: kotlin.Long,
    @Contextual
    val typeId: WidgetTypeId,
    val widget: WidgetContent

)
