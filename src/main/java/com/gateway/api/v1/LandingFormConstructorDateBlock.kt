/*
 * Models a serializable date form block whose element type is written as a bare integer instead of
 * an enum name; title and name are optional and default to null.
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
data class LandingFormConstructorDateBlock(
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val label: String,
    val title: String? = null,
    val name: String? = null,
) {
    /**
     * The custom serializer replaces the default name-based enum encoding, so _13 is written as
     * 13.
     */
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        _13(13),
    }

    // Encodes the form element type as its integer value.
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing Int's descriptor makes the field appear to the format as a plain integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Searches entries by value: 13 yields _13, while 7 throws SerializationException.
            return FormElementType.entries.find { it.value == intValue } ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
