/*
 * Describes a splitter block whose form element type is encoded as a bare integer, so serialized
 * data holds 2 rather than a constant name.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorSplitterBlock(
  val id: String,
  val formElementType: FormElementType,
  val name: String? = null
) {
  /**
   * Routes this enum through the custom serializer below instead of the default name-based
   * encoding.
   */
  @Serializable(with = FormElementTypeSerializer::class)
  enum class FormElementType(val value: Int) {
    _2(2),
    ;
  }

  object FormElementTypeSerializer : KSerializer<FormElementType> {
    override val descriptor: SerialDescriptor = Int.serializer().descriptor

    override fun deserialize(decoder: Decoder): FormElementType {
      val intValue = decoder.decodeSerializableValue(Int.serializer())
      // Matches the decoded integer against each constant's value, so any other integer, such as
      // 3, throws IllegalStateException.
      return FormElementType.entries.firstOrNull { it.value == intValue }
        ?: error("Unknown enum value: $intValue")
    }

    override fun serialize(encoder: Encoder, value: FormElementType) {
      encoder.encodeSerializableValue(Int.serializer(), value.value)
    }
  }
}
