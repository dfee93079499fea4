/*
 * Models a text block of a landing form as serializable data: id, formElementType and text are
 * required, while title and name default to null when absent. Its nested enum is serialized as an
 * integer through a custom serializer, not by entry name.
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

data class LandingFormConstructorJustTextBlock (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "formElementType")
    val formElementType: LandingFormConstructorJustTextBlock.FormElementType,

    @SerialName(value = "text") 
    val text: kotlin.String,

    @SerialName(value = "title") 
    val title: kotlin.String? = null,

    @SerialName(value = "name") 
    val name: kotlin.String? = null

) {

    /**
     * Values: _3
     */
    @Serializable(with = FormElementType.Serializer::class)
    public enum class FormElementType(public val value: kotlin.Int) {

        /**
         * The only entry, with wire value 3, so formElementType can decode only from the integer
         * 3.
         */
        _3(3);

        public object Serializer : KSerializer<FormElementType> {
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor(
                    "LandingFormConstructorJustTextBlock.FormElementType",
                    PrimitiveKind.INT,
                )

            // Throws NoSuchElementException when no entry has the decoded value
            override fun deserialize(decoder: Decoder): FormElementType {
                val decoded = decoder.decodeInt()
                // Matches on the value field, not the ordinal: a decoded 3 finds _3.
                return entries.first { it.value == decoded }
            }

            /**
             * Writes the integer value, so _3 encodes as 3, mirroring deserialize.
             */
            override fun serialize(encoder: Encoder, value: FormElementType) = encoder.encodeInt(value.value)
        }
    }
}
