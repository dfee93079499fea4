/*
 * Holds a serializable upload-file form block with an id, a required flag, an element type, a
 * Float sizeFile and optional title, type list, name and example files. Its nested enum is encoded
 * as a bare integer through its own serializer rather than by entry name.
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
data class LandingFormConstructorUploadFileBlock (
    val id: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val sizeFile: Float,
    val title: String? = null,
    val listTypes: List<String>? = null,
    val name: String? = null,
    val exampleFiles: List<LandingFormConstructorExampleFileBlock>? = null
)
{
    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: Int){
        /**
         * The only entry, so 10 is the only type code this block accepts.
         */
        _10(10);
        object Serializer : KSerializer<FormElementType> {
            /**
             * Declaring an INT primitive makes formats expect a number here, not a string.
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("LandingFormConstructorUploadFileBlock.FormElementType", PrimitiveKind.INT)

            override fun serialize(
                encoder: Encoder,
                value: FormElementType
            ) {
                encoder.encodeInt(value.value)
            }

            override fun deserialize(
                decoder: Decoder
            ): FormElementType {
                val decodeInt = decoder.decodeInt()
                // first throws NoSuchElementException when no entry matches, so decoding 11 fails
                // instead of yielding null.
                return FormElementType.entries.first { it.value == decodeInt }
            }
        }
    }

}
