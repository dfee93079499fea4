/*
 * Models a serializable landing-form file-upload block whose element type travels as a bare
 * integer. The nested enum is tied to a custom serializer that maps each entry to and from its
 * integer value.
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
 * Only the four leading fields are mandatory, and the nullable ones default to null so input may
 * omit them.
 */
@Serializable
data class LandingFormConstructorUploadFileBlock(
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val sizeFile: Float,
    val title: String? = null,
    val listTypes: List<String>? = null,
    val name: String? = null,
    val exampleFiles: List<LandingFormConstructorExampleFileBlock>? = null,
) {
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        _10(10),
    }

    // Encodes the enum as its integer value
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing Int's descriptor makes the format treat this field as a plain integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Only entries whose value matches decode, so 10 yields _10, while 11 throws instead
            // of falling back to a default.
            return FormElementType.entries.find { it.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
