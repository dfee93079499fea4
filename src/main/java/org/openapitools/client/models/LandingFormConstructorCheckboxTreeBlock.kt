/*
 * Describes a serializable checkbox-tree form block: id, title and element type are required,
 * while the required flag, nested items and name default to null when absent. The element type is
 * an enum that is written and read as a bare integer through its nested custom serializer, not by
 * entry name.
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

data class LandingFormConstructorCheckboxTreeBlock (

    val id: kotlin.String,

    val title: kotlin.String,

    val formElementType: FormElementType,

    val required: kotlin.Boolean? = null,

    val blocks: kotlin.collections.List<LandingFormConstructorCheckboxTreeBlockItem>? = null,

    val name: kotlin.String? = null

) {

    /**
    * Values: _16
    */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {

        /**
         * This is the only entry, so 16 is the only code that decodes.
         */
        _16(16);

        /**
        * Encodes the enum as its integer value.
        */
        object Serializer: KSerializer<FormElementType> {
            /**
             * An INT primitive descriptor makes formats treat this field as a number.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorCheckboxTreeBlock.FormElementType", PrimitiveKind.INT)
            override fun deserialize(decoder: Decoder): FormElementType {
                val decoded = decoder.decodeInt()
                // first throws NoSuchElementException when no entry matches, so an input code such
                // as 17 makes decoding fail instead of yielding null.
                return FormElementType.entries.first { it.value == decoded }
            }
            /**
             * This writes 16 for _16, which round-trips through deserialize.
             */
            override fun serialize(encoder: Encoder, value: FormElementType) =
                encoder.encodeInt(value.value)
        }
    }

}
