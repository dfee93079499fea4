/*
 * Maps WidgetTypeId to and from its integer value field, so the encoded form carries a plain
 * number instead of the enum name.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Custom serializer for WidgetTypeId to handle serialization as integer
object WidgetTypeIdSerializer : KSerializer<WidgetTypeId> {
    /**
     * Reusing Int's descriptor makes format schemas treat this field as a primitive integer.
     */
    override val descriptor: SerialDescriptor = Int.serializer().descriptor
    
    override fun serialize(encoder: Encoder, value: WidgetTypeId) {
        encoder.encodeSerializableValue(Int.serializer(), value.value)
    }

    override fun deserialize(decoder: Decoder): WidgetTypeId {
        val value = decoder.decodeSerializableValue(Int.serializer())
        // Linear search over the entries; a number that matches no entry fails decoding instead of
        // yielding null.
        return WidgetTypeId.entries.firstOrNull { it.value == value }
            ?: throw SerializationException("Unknown enum value: $value")
    }
}
