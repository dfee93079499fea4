/*
 * Models a serializable splitter block whose element type is written as a plain integer by a
 * custom enum serializer rather than by the constant's name.
 */
package org.openapitools.client.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorSplitterBlock (
    val id: kotlin.String,
    val formElementType: FormElementType,
    val name: kotlin.String? = null
) {

    /**
     * The custom serializer writes the numeric value, so the output holds 2 instead of "_2".
     */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {
        _2(2);

        internal object Serializer : KSerializer<FormElementType> {
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorSplitterBlock.FormElementType", PrimitiveKind.INT)
            override fun deserialize(decoder: Decoder): FormElementType {
                val decodeInt = decoder.decodeInt()
                // Only 2 matches an entry. Any other integer, such as 3, makes first throw
                // NoSuchElementException.
                return FormElementType.entries.first { it.value == decodeInt }
            }
            override fun serialize(encoder: Encoder, value: FormElementType) { encoder.encodeInt(value.value) }
        }
    }
}
