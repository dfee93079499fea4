/*
 * Models a landing form captcha block for kotlinx serialization; its element type is sent as a
 * bare integer that the nested serializer maps to and from enum entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Only name has a default, so input lacking any other field fails to decode.
 */
@Serializable
data class LandingFormConstructorCaptchaBlock(
    val id: String,
    val reCaptchaPublicKey: String,
    val title: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val name: String? = null,
) {

    // Enum definition with custom serializer
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {

        /**
         * Sole entry; serialized data must carry 9 here.
         */
        _9(9);

    }

    // Custom serializer for FormElementType enum
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        override val descriptor: SerialDescriptor = Int.serializer().descriptor
        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Searches entries by value: 9 yields _9, while 5 matches nothing and throws.
            return FormElementType.entries.find { it.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            // Writes the stored value, not the entry name or ordinal.
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
