/*
 * Models a landing-form accept-text block as a kotlinx.serialization data class whose JSON keys
 * match its property names. The form element type is written as a bare integer through a custom
 * serializer, and reading accepts only the integer 8.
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

/**
 * Only title and name have defaults, so they may be missing from input, while absence of any of
 * the other five fields fails decoding.
 */
@Serializable
data class LandingFormConstructorAcceptTextBlock (

    @SerialName(value = "id")
    val `id`: kotlin.String,

    @SerialName(value = "required")
    val required: kotlin.Boolean,

    @SerialName(value = "formElementType")
    val formElementType: LandingFormConstructorAcceptTextBlock.FormElementType,

    @SerialName(value = "text")
    val text: kotlin.String,

    @SerialName(value = "messageForAgree")
    val messageForAgree: kotlin.String,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "name")
    val name: kotlin.String? = null,

    ) {


    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {
        /**
         * This is the enum's only entry, so 8 is the sole integer this type can encode or decode.
         */
        `_8`(8);

        object Serializer : KSerializer<FormElementType> {
            /**
             * The descriptor declares a primitive INT, which matches the encodeInt and decodeInt
             * calls below.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LandingFormConstructorAcceptTextBlock.FormElementType", PrimitiveKind.INT)

            override fun serialize(encoder: Encoder, value: FormElementType) = encoder.encodeInt(value.value)

            // Throws NoSuchElementException when no entry has the decoded value.
            override fun deserialize(decoder: Decoder): FormElementType {
                val decoded = decoder.decodeInt()
                // The lookup scans entries in order, so a decoded 8 returns _8.
                return entries.first { it.value == decoded }
            }
        }
    }

}
