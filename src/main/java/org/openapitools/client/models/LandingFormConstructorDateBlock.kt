/*
 * Serializable date form block whose formElementType goes on the wire as a bare integer. It does
 * not use the enum name because the nested Serializer maps constants through their value field.
 * id, required and label must be present when decoding. title and name default to null.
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
data class LandingFormConstructorDateBlock (

    val id: String,

    val required: Boolean,

    val formElementType: FormElementType,

    val label: String,

    val title: String? = null,

    val name: String? = null

) {

    /**
    * 
    * Values: _13
    */

    @Serializable(FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {

        /**
         * This is the only constant, so the only integer this block's formElementType accepts or
         * emits is 13.
         */
        _13(13);

        internal object Serializer: KSerializer<FormElementType> {
            /**
             * The INT primitive descriptor makes formats treat the field as a plain number rather
             * than a structured object.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorDateBlock.FormElementType", PrimitiveKind.INT)
            override fun serialize(encoder: Encoder, value: FormElementType) {
                // Writes the numeric value field, not the constant name, so _13 becomes 13 in the
                // output.
                encoder.encodeInt(value.value)
            }
            /**
             * Searches entries for a matching value. Decoding 13 yields _13, while any other
             * integer makes first throw NoSuchElementException.
             */
            override fun deserialize(decoder: Decoder): FormElementType = decoder.decodeInt().let { intValue -> entries.first { it.value == intValue } }
        }
    }

}
