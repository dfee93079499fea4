/*
 * Defines a serializable header block for a landing form, with a required id and formElementType
 * and an optional title and name that default to null. The element type is written in JSON as a
 * bare integer by a nested custom serializer, not as an enum name.
 */
package org.openapitools.client.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable

data class LandingFormConstructorHeaderBlock (

    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "formElementType")
    val formElementType: FormElementType,

    @SerialName(value = "title")
    val title: String? = null,

    @SerialName(value = "name")
    val name: String? = null

) {

    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {
        _1(1);
        object Serializer : KSerializer<FormElementType> {
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorHeaderBlock.FormElementType", PrimitiveKind.INT)
            override fun deserialize(decoder: Decoder): FormElementType {
                val decodeInt = decoder.decodeInt()
                // Matches the decoded integer against each entry's value; only 1 maps to _1, and
                // any other number, such as 2, makes first throw NoSuchElementException.
                return entries.first { it.value == decodeInt }
            }
            /**
             * Writes the numeric value, so _1 is encoded as 1.
             */
            override fun serialize(encoder: Encoder, value: FormElementType) = encoder.encodeInt(value.value)
        }
    }

}
