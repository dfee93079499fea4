/*
 * Models a text-only form block for kotlinx.serialization, where title and name default to null
 * when absent. The element type is written as a bare integer by a nested serializer, which maps
 * integers back to enum entries on read.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorJustTextBlock(
    val id: String,
    val formElementType: FormElementType,
    val text: String,
    val title: String? = null,
    val name: String? = null
) {
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        /**
         * The only entry, so 3 is the only integer that decoding accepts.
         */
        _3(3)
    }

    // Encodes the enum as its integer value
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        override val descriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            // Looks up the entry by its integer: 3 gives _3, while 4 throws
            // SerializationException.
            return decoder.decodeSerializableValue(Int.serializer()).let { value ->
                FormElementType.entries.find { it.value == value }
                    ?: throw SerializationException("Unknown enum value: $value")
            }
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
