/*
 * Describes a text input block of a landing form constructor, read and written as JSON through
 * kotlinx.serialization. Decoding needs id, required, formElementType and isMultiline to be
 * present, while every other field falls back to null when absent. The element type is written as
 * a bare integer by its own serializer, and the input type is written as the string given in its
 * SerialName.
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
 * Input Text Block
 */


@Serializable
data class LandingFormConstructorInputTextBlock (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "required")
    val required: kotlin.Boolean,

    @SerialName(value = "formElementType")
    val formElementType: FormElementType,

    @SerialName(value = "isMultiline")
    val isMultiline: kotlin.Boolean,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "inputType")
    val inputType: InputType? = null,

    @SerialName(value = "minValue")
    val minValue: kotlin.Int? = null,

    @SerialName(value = "maxValue")
    val maxValue: kotlin.Int? = null,

    @SerialName(value = "textAreaLength")
    val textAreaLength: kotlin.Int? = null,

    @SerialName(value = "name")
    val name: kotlin.String? = null

) {

    /**
     * Values: _4,_7
     */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {

        /**
         * The number in parentheses is the exact integer written on the wire, so _4 is encoded as
         * 4.
         */
        _4(4),
        _7(7);

        /**
         * Serializes the element type as its integer value.
         */
        object Serializer : KSerializer<FormElementType> {

            /**
             * Declaring an INT primitive tells formats to expect a plain number rather than an
             * enum name or an object.
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor(
                    "LandingFormConstructorInputTextBlock.FormElementType",
                    PrimitiveKind.INT
                )

            override fun serialize(
                encoder: Encoder,
                value: FormElementType
            ) {
                // Writes only the stored integer, so _7 becomes 7 in the output.
                encoder.encodeInt(value.value)
            }

            override fun deserialize(decoder: Decoder): FormElementType {
                val code = decoder.decodeInt()
                // Matches the decoded number against each entry's value, so 7 yields _7. Any other
                // number, such as 5, makes first throw NoSuchElementException, and decoding of the
                // whole block fails.
                return entries.first { it.value == code }
            }
        }
    }

    /**
     * Values: None,Email,Phone,Inn,FloatNumber,CardNumber,IntNumber
     */
    @Serializable
    enum class InputType(val value: kotlin.String) {
        /**
         * The SerialName string, not the constant name, is what appears in JSON, so NONE is read
         * and written as "None".
         */
        @SerialName(value = "None") NONE("None"),
        @SerialName(value = "Email") EMAIL("Email"),
        @SerialName(value = "Phone") PHONE("Phone"),
        @SerialName(value = "Inn") INN("Inn"),
        /**
         * FLOAT_NUMBER is exchanged as "FloatNumber", with no underscore.
         */
        @SerialName(value = "FloatNumber") FLOAT_NUMBER("FloatNumber"),
        @SerialName(value = "CardNumber") CARD_NUMBER("CardNumber"),
        @SerialName(value = "IntNumber") INT_NUMBER("IntNumber")
    }

}
