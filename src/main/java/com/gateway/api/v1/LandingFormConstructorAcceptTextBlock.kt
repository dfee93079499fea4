/*
 * Models a serializable form block whose element type travels as a bare integer, mapped to and
 * from entries by their value field.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Title and name default to null, so input may omit them; all other properties must be present
 * when decoding.
 */
@Serializable
data class LandingFormConstructorAcceptTextBlock(
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val text: String,
    val messageForAgree: String,
    val title: String? = null,
    val name: String? = null
){
    @Suppress("EnumEntryName")
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int){
        /**
         * This is the sole entry, so 8 is the only integer that decoding accepts.
         */
        _8(8)
    }

    // Encodes the enum as its numeric value instead of its name.
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing the Int descriptor makes formats treat the field as a plain integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())

            // For example, 3 matches no entry and raises SerializationException.
            return FormElementType.entries.firstOrNull {it.value == intValue}
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
