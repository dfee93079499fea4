/*
 * Models a landing form table block for kotlinx.serialization, with its element type read and
 * written as an integer instead of an enum name. The enum is bound to a custom serializer that
 * maps each constant to its value and back.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorTableBlock(
    val id: String,
    val title: String,
    val formElementType: FormElementType,
    val headers: List<String>,
    val required: Boolean?=null,
    val blocks: List<LandingFormConstructorTableBlockItem>?=null,
    val name: String?=null,
) {
    // Encodes FormElementType as its numeric value.
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Borrows the Int descriptor, so the field appears as a primitive integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Matches by value; with only _15 defined, 15 decodes to _15 and any other number,
            // such as 7, throws.
            return FormElementType.entries.firstOrNull { it.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        _15(15)
    }

}
