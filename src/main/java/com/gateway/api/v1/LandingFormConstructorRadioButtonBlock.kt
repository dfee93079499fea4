/*
 * Defines a serializable radio-button form block whose element type is read and written as a bare
 * integer instead of an enum name. The nested serializer converts between the enum and its int
 * value in both directions.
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
data class LandingFormConstructorRadioButtonBlock (
    public val id: String,
    public val required: Boolean,
    public val formElementType: FormElementType,
    public val options: List<String>,
    public val title: String? = null,
    public val name: String? = null
) {
    /**
     * The custom serializer makes the encoded field hold 6, not "Six".
     */
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        Six(6),
    }

    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing Int's descriptor makes formats treat the field as a primitive int.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): FormElementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Any integer with no matching entry, such as 5, throws instead of falling back to a
            // default.
            return FormElementType.entries.firstOrNull { enumEntry -> enumEntry.value == intValue }
                ?: throw SerializationException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
