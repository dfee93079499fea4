/*
 * Models a drop-down form block for kotlinx.serialization, writing its element type as a bare
 * integer rather than an enum name. The nested serializer converts between that integer and the
 * single enum entry; title and name may be absent.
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

data class LandingFormConstructorDropDownBlock (

    val id: String,

    val required: Boolean,

    val formElementType: FormElementType,

    val options: List<LandingFormConstructorKeyValueBlock>,

    val title: String? = null,

    val name: String? = null

) {

     /**
     *
     * Values: _12
     */
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {
        _12(12);

        object Serializer : KSerializer<FormElementType> {
            /**
             * A primitive INT descriptor makes formats encode the enum as a plain number.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                "LandingFormConstructorDropDownBlock.FormElementType",
                PrimitiveKind.INT
            )

            override fun deserialize(decoder: Decoder): FormElementType {
                val code = decoder.decodeInt()
                // Any integer other than 12 has no matching entry, so first throws
                // NoSuchElementException and decoding fails.
                return entries.first { it.value == code }
            }

            override fun serialize(encoder: Encoder, value: FormElementType) {
                encoder.encodeInt(value.value)
            }
        }
    }
}
