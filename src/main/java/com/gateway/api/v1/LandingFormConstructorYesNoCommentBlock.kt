/*
 * A serializable record holding an id, title, required flag, element type, two answer labels and
 * an optional name, where the element type travels as a bare integer through the nested
 * serializer.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorYesNoCommentBlock(
    val id: String,
    val title: String,
    val required: Boolean,
    val formElementType: FormElementType,
    val negativeAnswer: String,
    val positiveAnswer: String,
    val name: String? = null
) {
    @Serializable(with = FormElementTypeSerializer::class)
    enum class FormElementType(val value: Int) {
        /**
         * The only entry is 11, so decoding any other integer fails.
         */
        _11(11);
    }

    // Writes and reads the form element type as its integer value.
    object FormElementTypeSerializer : KSerializer<FormElementType> {
        /**
         * Reusing the Int descriptor makes formats treat this field as a plain integer.
         */
        override val descriptor = Int.serializer().descriptor

        override fun serialize(encoder: Encoder, value: FormElementType) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }

        /**
         * Matches the decoded integer against each entry's value: 11 gives _11, while 12 raises
         * IllegalStateException through error().
         */
        override fun deserialize(decoder: Decoder) =
            decoder.decodeSerializableValue(Int.serializer()).let { value ->
                FormElementType.entries.firstOrNull { it.value == value } ?: error("Unknown enum value: $value")
            }
    }
}
