/*
 * Models one text-input block of a form for serialization. The form element type travels as a bare
 * integer through a custom serializer. The input type travels as a fixed string name.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Структура формы: строка для ввода.(поле для ввода данных)
 *
 * @property required Обязательное заполнение
 * @property formElementType Тип блока создания формы
 * @property isMultiline Является ли это многострочным полем
 */
@Serializable
data class LandingFormConstructorInputTextBlock(
	val id: String,
	val required: Boolean,
	val formElementType: FormElementType,
	val isMultiline: Boolean,
	val title: String? = null,
	val inputType: InputType? = null,
	val minValue: Int? = null,
	val maxValue: Int? = null,
	val textAreaLength: Int? = null,
	val name: String? = null,
) {
	/**
	 * Form element type, serialized as its integer value
	 */
	@Serializable(with = FormElementTypeSerializer::class)
	enum class FormElementType(val value: Int) {
		/**
		 * Only the integers 4 and 7 are valid element types.
		 */
		_4 (4), _7 (7),;
	}

	object FormElementTypeSerializer : KSerializer<FormElementType> {
		/**
		 * Borrowing the Int descriptor makes this field a plain integer on the wire, for example 7
		 * rather than "_7".
		 */
		override val descriptor: SerialDescriptor = Int.serializer().descriptor

	override fun deserialize(decoder: Decoder): FormElementType {
			val intValue = decoder.decodeSerializableValue(Int.serializer())
			// Decoding 5 matches no entry, so it throws instead of returning null.
			return FormElementType.entries.find { it.value == intValue }
				?: throw SerializationException("Unknown enum value: $intValue")
		}

	override fun serialize(encoder: Encoder, value: FormElementType) {
			// Writes the integer, so _4 encodes as 4, matching what deserialize expects.
			encoder.encodeSerializableValue(Int.serializer(), value.value)
		}
	}


	/**
	 * Тип ввода (только для поля ввода)
	 */
	@Serializable
	enum class InputType(val value: String) {
		/**
		 * The serial names fix the wire strings, so "FloatNumber" decodes to FLOAT_NUMBER even if
		 * a constant is renamed.
		 */
		@SerialName("None")
		NONE ("None"),
		@SerialName("Email")
		EMAIL ("Email"),
		@SerialName("Phone")
		PHONE ("Phone"),
		@SerialName("Inn")
		INN ("Inn"),
		@SerialName("FloatNumber")
		FLOAT_NUMBER ("FloatNumber"),
		@SerialName("CardNumber")
		CARD_NUMBER ("CardNumber"),
		@SerialName("IntNumber")
		INT_NUMBER ("IntNumber"),
		;
	}
}
