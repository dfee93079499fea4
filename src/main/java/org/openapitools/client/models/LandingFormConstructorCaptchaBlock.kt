/*
 * Describes a captcha form block for kotlinx serialization, where id, public key, title and
 * required flag must be present and name defaults to null. The element type is a nested enum with
 * its own serializer, so it is written and read as a bare integer rather than as the constant's
 * name.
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
data class LandingFormConstructorCaptchaBlock (

    @SerialName("id")
    val id: String,

    @SerialName("reCaptchaPublicKey")
    val reCaptchaPublicKey: String,

    @SerialName("title")
    val title: String,

    @SerialName("required")
    val required: Boolean,

    @SerialName("formElementType")
    val formElementType: FormElementType,

    @SerialName("name")
    val name: String? = null

){

    /**
    * Values: _9
    */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: Int){

        /**
         * This is the only constant, and its value 9 is the number that appears in the JSON.
         */
        _9(9);

        object Serializer : KSerializer<FormElementType> {
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                "LandingFormConstructorCaptchaBlock.FormElementType", PrimitiveKind.INT)

            override fun deserialize(decoder: Decoder): FormElementType {
                val value = decoder.decodeInt()
                // Returns the entry whose value equals the decoded number, so 9 gives _9; any
                // other number makes first throw NoSuchElementException.
                return FormElementType.entries.first{ it.value == value }
            }

            override fun serialize(encoder: Encoder, value: FormElementType) {
                encoder.encodeInt(value.value)
            }
        }
    }
}
