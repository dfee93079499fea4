/*
 * Holds one checkbox block of a landing form, whose element type travels on the wire as a bare
 * integer code. The nested serializer converts between that integer and the enum constant in both
 * directions.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class LandingFormConstructorCheckboxBlock(
	val id: String,
	val required: Boolean,
	val formElementType: FormElementType,
	val checkAll: Boolean,
	val title: String? = null,
	val checkAllLabel: String? = null,
	val checkBoxes: List<LandingFormConstructorKeyValueBlock>? = null,
	val name: String? = null,
) {
	@Serializable(with = FormElementTypeSerializer::class)
	enum class FormElementType(val value: Int) {
		_5(5),
	}

	object FormElementTypeSerializer : KSerializer<FormElementType> {
		/**
		 * Reusing Int's descriptor makes formats treat the field as a primitive int.
		 */
		override val descriptor: SerialDescriptor = Int.serializer().descriptor
		/**
		 * Any decoded code without a matching constant throws; for example, 3 fails with "Unknown
		 * enum value: 3".
		 */
		override fun deserialize(decoder: Decoder): FormElementType =
			decoder.decodeSerializableValue(Int.serializer()).let { value ->
				FormElementType.entries.find { it.value == value } ?: throw SerializationException("Unknown enum value: $value")
			}
		
		override fun serialize(encoder: Encoder, value: FormElementType) {
			// Writes the numeric code, so _5 encodes as 5.
			encoder.encodeSerializableValue(Int.serializer(), value.value)
		}
	}
}
