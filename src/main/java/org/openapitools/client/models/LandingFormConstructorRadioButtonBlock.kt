/*
 * A landing-form radio-button block that kotlinx.serialization can read and write, with its
 * element type encoded as a bare integer rather than an enum name. The nested serializer converts
 * that enum to and from its int value.
 */
package org.openapitools.client.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The id, required, formElementType and options fields must be present when decoding; title and
 * name fall back to null if absent.
 */
@Serializable
data class LandingFormConstructorRadioButtonBlock(
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val options: List<String>,
    val title: String? = null,
    val name: String? = null,
) {

    /**
     * Values: _6
     */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: Int) {
        _6(6);

        object Serializer : KSerializer<FormElementType> {
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("LandingFormConstructorRadioButtonBlock.FormElementType", PrimitiveKind.INT)

            override fun deserialize(decoder: Decoder): FormElementType {
                val decodeInt = decoder.decodeInt()
                // first throws NoSuchElementException when no entry matches, so an input of 5
                // fails and only 6 decodes.
                return entries.first { it.value == decodeInt }
            }

            override fun serialize(encoder: Encoder, value: FormElementType) {
                // Writes the numeric code, so _6 is encoded as 6.
                encoder.encodeInt(value.value)
            }
        }
    }
}
