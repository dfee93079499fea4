/*
 * Defines one order line item as a kotlinx.serialization model whose JSON keys are PascalCase
 * names mapped onto camelCase properties. Nine properties have no default and must be present when
 * decoding, while the rest default to null so their keys may be absent. The nested BaseUnit enum
 * travels as its SerialName strings. ReplacementType travels as a bare integer through
 * ReplacementTypeSerializer, which maps integers to constants in both directions and rejects
 * integers it does not know.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding fails with a missing-field error if any property without a default, from id through
 * isSellersSku, is absent.
 */
@Serializable
data class OrderReplacementItem(
    /**
     * Id
     */
    @SerialName(value = "Id")
    val id: String,
    /**
     * ImageUrl
     */
    @SerialName(value = "ImageUrl")
    val imageUrl: String,
    /**
     * Название позиции
     */
    @SerialName(value = "Name")
    val name: String,
    /**
     * Цена
     */
    @SerialName(value = "Price")
    val price: Double,
    /**
     * Количество
     */
    @SerialName(value = "Quantity")
    val quantity: Double,
    /**
     * QuantityOrigin
     */
    @SerialName(value = "QuantityOrigin")
    val quantityOrigin: Int,
    /**
     * BaseUnit
     */
    @SerialName(value = "BaseUnit")
    val baseUnit: BaseUnit,
    /**
     * Флаг весового товара
     */
    @SerialName(value = "FlagWeightGood")
    val flagWeightGood: Boolean,
    /**
     * Флаг собственного товара
     */
    @SerialName(value = "IsSellersSku")
    val isSellersSku: Boolean,
    /**
     * Идентификатор сборочного листа позиции
     */
    @SerialName(value = "UniqueId")
    val uniqueId: String? = null,
    /**
     * Small image of item
     */
    @SerialName(value = "ImageSmallUrl")
    val imageSmallUrl: String? = null,
    /**
     * Идентификатор позиции заказа
     */
    @SerialName(value = "OriginalId")
    val originalId: String? = null,
    /**
     * Цена регулярная
     */
    @SerialName(value = "PriceRegular")
    val priceRegular: Double? = null,
    @SerialName(value = "Numerator")
    val numerator: Int? = null,
    @SerialName(value = "Denominator")
    val denominator: Int? = null,
    /**
     * Цена продажи
     */
    @SerialName(value = "PriceSold")
    val priceSold: Double? = null,
    /**
     * Базовая цена
     */
    @SerialName(value = "PriceWeight")
    val priceWeight: Double? = null,
    /**
     * Цена за кг по скидке
     */
    @SerialName(value = "PriceWeightSold")
    val priceWeightSold: Double? = null,
    /**
     * Значение в рублях которое присутствует в позиции по статусу
     */
    @SerialName(value = "PositionValue")
    val positionValue: Double? = null,
    /**
     * Скидка в баллах
     */
    @SerialName(value = "Chips")
    val chips: Int? = null,
    /**
     * Скидка в рублях
     */
    @SerialName(value = "ChipsDiscount")
    val chipsDiscount: Double? = null,
    @SerialName(value = "OriginalNumerator")
    val originalNumerator: Int? = null,
    @SerialName(value = "OriginalDenominator")
    val originalDenominator: Int? = null,
    /**
     * Barcode
     */
    @SerialName(value = "Barcode")
    val barcode: String? = null,
    /**
     * Полная цена продажи
     */
    @SerialName(value = "PriceTotal")
    val priceTotal: Double? = null,
    /**
     * Тип замены
     */
    @SerialName(value = "ReplacementType")
    val replacementType: ReplacementType? = null,
    /**
     * Slug
     */
    @SerialName(value = "Slug")
    val slug: String? = null,
    /**
     * OldQuantity
     */
    @SerialName(value = "OldQuantity")
    val oldQuantity: Double? = null,
    /**
     * OldPrice
     */
    @SerialName(value = "OldPrice")
    val oldPrice: Double? = null,
) {

    // Serialization uses the SerialName strings, not the value property, so an input string other
    // than "ST" or "KG" makes decoding fail.
    @Serializable
    enum class BaseUnit(val value: String) {
        @SerialName(value = "ST")
        ST("ST"),
        @SerialName(value = "KG")
        KG("KG"),
    }


    // The custom serializer makes the JSON hold the number, such as 2, instead of the constant
    // name "_2".
    @Serializable(with = ReplacementTypeSerializer::class)
    enum class ReplacementType(val value: Int) {
        _0(0), _1(1), _2(2), _3(3), _4(4);

    }

    object ReplacementTypeSerializer : KSerializer<ReplacementType> {
        /**
         * Reusing Int's descriptor makes formats treat this field as a plain integer primitive.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): ReplacementType {
            val intValue = decoder.decodeSerializableValue(Int.serializer())
            // Matches on the value property, so 3 decodes to _3, while 7 throws and aborts
            // decoding the whole item. A JSON null for the nullable property is handled by the
            // nullable wrapper and never reaches this method.
            return ReplacementType.values().find { it.value == intValue }
                ?: throw IllegalArgumentException("Unknown enum value: $intValue")
        }

        override fun serialize(encoder: Encoder, value: ReplacementType) {
            // Writes the same integer that deserialize matches on, so encoding and decoding
            // round-trip each constant.
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }

}
