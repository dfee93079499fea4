package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Объект, описывающий блок принятия файла (для конструктора форм)
 *
 * @param id Уникальный номер блока
 * @param required Отметка о обязательности блока
 * @param formElementType Поле для указания типа блока
 * @param file Поле для указания файла
 * @param title Поле для заголовка
 * @param fileDescriptionText Поле для текста файла
 * @param text Поле для текста
 * @param messageForAgree Поле для сообщения о успешном согласиии
 * @param name Уникальное имя для идентификации поля
 */
@Serializable

data class LandingFormConstructorAcceptFileBlock (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "required")
    val required: kotlin.Boolean,

    @SerialName(value = "formElementType")
    val formElementType: FormElementType,

    @SerialName(value = "file")
    val file: kotlin.String,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "fileDescriptionText")
    val fileDescriptionText: kotlin.String? = null,

    @SerialName(value = "text")
    val text: kotlin.String? = null,

    @SerialName(value = "messageForAgree")
    val messageForAgree: kotlin.String? = null,

    @SerialName(value = "name")
    val name: kotlin.String? = null

) {

    /**
     * Поле для указания типа блока
     *
     * Values: _14
     */

    @Serializable(with = FormElementType.Serializer::class)
    enum class FormElementType(val value: kotlin.Int) {
        /**
         * This is the only accepted value, so formElementType must be exactly 14.
         */
        _14(14);

        internal object Serializer : kotlinx.serialization.KSerializer<FormElementType> {
            /**
             * Declared as a primitive INT so formats encode the field as a plain number, not as an
             * enum name.
             */
            override val descriptor = kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("LandingFormConstructorAcceptFileBlock.FormElementType", kotlinx.serialization.descriptors.PrimitiveKind.INT)
            /**
             * Any integer other than 14 makes first throw NoSuchElementException, so decoding
             * fails rather than falling back to a default.
             */
            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder) = decoder.decodeInt().let { decoded -> entries.first { it.value == decoded } }
            /**
             * Writes the number rather than the constant name, so the wire carries 14, and 14
             * decodes back to _14.
             */
            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FormElementType) = encoder.encodeInt(value.value)
        }
    }
}
