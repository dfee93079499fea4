/*
 * Models one checkbox-tree form block for kotlinx.serialization, where the optional fields become
 * null when their keys are absent. The element type is an enum sent as a plain integer. A nested
 * serializer converts between that integer and the matching enum entry.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
public data class LandingFormConstructorCheckboxTreeBlock(
  @SerialName("id")
  public val id: String,
  @SerialName("title")
  public val title: String,
  @SerialName("formElementType")
  public val formElementType: FormElementType,
  @SerialName("required")
  public val required: Boolean? = null,
  @SerialName("blocks")
  public val blocks: List<LandingFormConstructorCheckboxTreeBlockItem>? = null,
  @SerialName("name")
  public val name: String? = null,
) {
  @Serializable(with = FormElementTypeSerializer::class)
  public enum class FormElementType(
    public val `value`: Int,
  ) {
    /**
     * This is the only entry, so decoding fails for any integer other than 16.
     */
    _16(16),
  }

  public object FormElementTypeSerializer : KSerializer<FormElementType> {
    /**
     * Reusing the Int descriptor makes the field appear as a primitive integer rather than an
     * enum.
     */
    public override val descriptor: SerialDescriptor = Int.serializer().descriptor

    public override fun deserialize(decoder: Decoder): FormElementType {
      val intValue = decoder.decodeSerializableValue(Int.serializer())
      // If no entry matches, for example the value 7, decoding throws a SerializationException
      // instead of returning null.
      return FormElementType.entries.firstOrNull { it.value == intValue } ?: throw
          SerializationException("Unknown enum value: ${intValue}")
    }

    public override fun serialize(encoder: Encoder, `value`: FormElementType) {
      // Writes only the numeric value, so _16 is encoded as 16.
      encoder.encodeSerializableValue(Int.serializer(), value.value)
    }
  }
}
