/*
 * Defines a serializable form block that accepts a file, whose formElementType is written as a
 * bare integer rather than an enum name. The nested serializer converts between that integer and
 * the enum constant in both directions, and the enum's annotation makes kotlinx use it for the
 * field.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorAcceptFileBlock (
    val id: String,
    val required: Boolean,
    @SerialName("formElementType")
    val formElementType: FormElementType,
    val file: String,
    val title: String? = null,
    val fileDescriptionText: String? = null,
    val text: String? = null,
    val messageForAgree: String? = null,
    val name: String? = null
    ) {
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        _14(14);
    }

    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing Int's descriptor makes the schema describe a plain number, which matches what
         * serialize writes.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): FormElementType {
            val value = decoder.decodeSerializableValue(Int.serializer())
            // Searches the constants by their value, so 14 yields _14, while any other number such
            // as 15 finds nothing and throws.
            return FormElementType.values().firstOrNull { it.value == value }
                ?: throw SerializationException("Unknown enum value: $value")
        }
    }
}
