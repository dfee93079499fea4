/*
 * Describes a landing-form checkbox block that kotlinx.serialization can encode and decode, with
 * optional title, labels, a list of key-value checkbox entries and a name. Its form element type
 * is a nested enum that is written as a bare integer by a custom serializer. Decoding reads that
 * integer and maps it back to the enum entry with the same value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable

data class LandingFormConstructorCheckboxBlock (

    val id: kotlin.String,

    val required: kotlin.Boolean,

    val formElementType: FormElementType,

    val checkAll: kotlin.Boolean,

    val title: kotlin.String? = null,

    val checkAllLabel: kotlin.String? = null,

    val checkBoxes: kotlin.collections.List<LandingFormConstructorKeyValueBlock>? = null,

    val name: kotlin.String? = null

) {

    /**
     * Routing through the custom serializer makes the enum travel as its integer value rather than
     * its entry name.
     */
    @Serializable(with = FormElementType.Serializer::class)

    enum class FormElementType(val value: kotlin.Int) {

        _5(5);

        /**
        * Serializer for the enum values.
        *
        * - `descriptor`: Specifies how the enum is serialized, using `PrimitiveKind.INT`.
        * - `serialize`: Writes the enum's integer value.
        * - `deserialize`: Reads an integer back into its corresponding enum value.
        */
        object Serializer : KSerializer<FormElementType> {

            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("LandingFormConstructorCheckboxBlock.FormElementType", PrimitiveKind.INT)

            override fun serialize(encoder: Encoder, value: FormElementType) {
                // For example, _5 is written as the integer 5.
                return encoder.encodeInt(value.value)
            }

            override fun deserialize(decoder: Decoder): FormElementType =
                with(decoder.decodeInt()) {
                    // first throws NoSuchElementException when no entry matches, so any integer
                    // other than 5 makes decoding fail.
                    FormElementType.entries.first { it.value == this }
                }
        }
    }
}
