/*
 * Models a serializable widget row holding its cells, whose type travels as a bare integer: the
 * nested serializer writes each constant's value and maps integers back to constants when reading.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class BannerSetTypeWidgetRow(val id: Long, val type: Type, val name: String, val title: String, val sort: Int, val cells: List<BannerSetTypeWidgetCell>) {
    @Serializable(with = TypeSerializer::class)
    enum class Type(val value: Int) {
        _1(1),

        _2(2),

        _3(3),

        _4(4);
    }

    object TypeSerializer : KSerializer<Type> {
        /**
         * Reuses the Int descriptor, so formats treat the type as a primitive number rather than
         * an enum name.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): Type {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Matches by value, so 3 yields _3; any integer outside 1 to 4 fails decoding instead
            // of defaulting.
            return Type.entries.firstOrNull { it.value == intValue } ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: Type) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
