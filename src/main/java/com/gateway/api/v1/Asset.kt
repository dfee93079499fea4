/*
 * Models an asset as a URL tagged with a type id that is written as a bare number, using a custom
 * serializer that maps each enum entry to and from its Long value.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Asset(
    val typeId: TypeId,
    val url: String,
) {
    @Serializable(with = TypeIdSerializer::class)
    enum class TypeId(val value: Long) {
        _1(1L),

        _2(2L),

        _3(3L),

        _4(4L),

        _5(5L),

        _6(6L),
        ;
    }

    // Encodes a TypeId as its numeric value.
    object TypeIdSerializer : KSerializer<TypeId> {
        /**
         * Reuses the Long descriptor so the format sees a plain number.
         */
        override val descriptor: SerialDescriptor = Long.serializer().descriptor
        override fun deserialize(decoder: Decoder): TypeId {
            val raw = decoder.decodeSerializableValue(Long.serializer())
            // Scans the entries for a match, so a number with no entry (for example 7) fails
            // decoding with an IllegalStateException.
            return TypeId.entries.firstOrNull { it.value == raw }
                ?: error("Unknown enum value: $raw")
        }
        override fun serialize(encoder: Encoder, value: TypeId) {
            encoder.encodeSerializableValue(Long.serializer(), value.value)
        }
    }
}
