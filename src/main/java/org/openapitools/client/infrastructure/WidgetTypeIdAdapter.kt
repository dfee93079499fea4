package org.openapitools.client.infrastructure

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.openapitools.client.models.WidgetTypeId

object WidgetTypeIdAdapter : KSerializer<WidgetTypeId> {
    override val descriptor = PrimitiveSerialDescriptor("org.openapitools.client.models.WidgetTypeId", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): WidgetTypeId {
        val value = decoder.decodeInt()
        return WidgetTypeId.entries.firstOrNull { it.value == value } ?: throw SerializationException("Unknown widget type $value")
    }

    override fun serialize(encoder: Encoder, value: WidgetTypeId) = encoder.encodeInt(value.value)
}
