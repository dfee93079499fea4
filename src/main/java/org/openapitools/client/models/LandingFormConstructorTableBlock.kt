/*
 * Serializable data model with id, title, element type, column headers and optional required flag,
 * nested block items and name. Its element type is encoded as a bare integer through a custom
 * serializer rather than by enum name.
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

data class LandingFormConstructorTableBlock (

    val id: kotlin.String,

    val title: kotlin.String,

    val formElementType: LandingFormConstructorTableBlock.FormElementType,

    val headers: kotlin.collections.List<kotlin.String>,

    val required: kotlin.Boolean? = null,

    val blocks: kotlin.collections.List<LandingFormConstructorTableBlockItem>? = null,

    val name: kotlin.String? = null

) {

    /**
    * Values: `_15`
    */

    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {

        /**
         * This is the only entry, so 15 is the only integer that round-trips.
         */
        _15(15);
        
        object Serializer : KSerializer<FormElementType> {
            /**
             * The INT primitive kind makes formats such as JSON expect a plain number.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorTableBlock.FormElementType", PrimitiveKind.INT)

            override fun deserialize(decoder: Decoder): LandingFormConstructorTableBlock.FormElementType {
                val value = decoder.decodeInt()
                // `first` throws NoSuchElementException when no entry matches. Decoding 15 yields
                // `_15`, while 14 fails.
                return entries.first { it.value == value }
            }

            override fun serialize(encoder: Encoder, value: LandingFormConstructorTableBlock.FormElementType) {
                // Writes the numeric code, 15, not the entry name.
                encoder.encodeInt(value.value)
            }
        }
    }

}
