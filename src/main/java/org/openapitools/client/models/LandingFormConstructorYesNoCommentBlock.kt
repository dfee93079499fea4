/*
 * Holds one yes/no-with-comment form block, with its id, title, required flag, the two answer
 * labels and an optional name that defaults to null. Its element type is not written as an enum
 * name but as a bare integer, through the nested enum's own serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form block (yes/no + comment)
 */
@Serializable

data class LandingFormConstructorYesNoCommentBlock (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "required")
    val required: kotlin.Boolean,

    @SerialName(value = "formElementType")
    val formElementType: LandingFormConstructorYesNoCommentBlock.FormElementType,

    @SerialName(value = "negativeAnswer")
    val negativeAnswer: kotlin.String,

    @SerialName(value = "positiveAnswer")
    val positiveAnswer: kotlin.String,

    @SerialName(value = "name")
    val name: kotlin.String? = null

) {

    /**
     * Values: _11
     */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int){

        /**
         * The only entry, so 11 is the only element type that decodes.
         */
        _11(11);

        object Serializer : kotlinx.serialization.KSerializer<FormElementType> {
            /**
             * The INT kind tells formats to expect a plain number in place of a string.
             */
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
                kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("LandingFormConstructorYesNoCommentBlock.FormElementType", kotlinx.serialization.descriptors.PrimitiveKind.INT)
            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FormElementType {
                val decodeInt = decoder.decodeInt()
                // first throws when nothing matches, so decoding 12 fails while decoding 11 yields
                // _11.
                return FormElementType.entries.first { it.value == decodeInt }
            }
            /**
             * Writes _11 as the number 11, the reverse of deserialize.
             */
            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FormElementType) = encoder.encodeInt(value.value)
        }
    }

}
