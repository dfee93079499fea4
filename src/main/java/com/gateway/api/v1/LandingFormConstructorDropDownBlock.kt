/*
 * Holds a serializable drop-down form field with its key-value options, and encodes its element
 * type as a bare integer through a nested serializer that maps numbers back to enum entries and
 * rejects unknown ones.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorDropDownBlock(
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val options: List<LandingFormConstructorKeyValueBlock>,
    val title: String? = null,
    val name: String? = null,

    ) {
    @Serializable(FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        /**
         * This is the only entry, so JSON 12 decodes to _12 and any other integer fails.
         */
        _12(12);
    }

    object FormElementTypeSerializer : KSerializer<FormElementType> {
        override val descriptor: SerialDescriptor = Int.serializer().descriptor
        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): FormElementType {
            val value = decoder.decodeSerializableValue(Int.serializer())
            // Searches the entries one by one for a matching number; with no match, such as 7,
            // decoding throws rather than returning null.
            return FormElementType.entries.firstOrNull { it.value == value }
                ?: throw SerializationException("Unknown enum value: $value")
        }
    }


}
