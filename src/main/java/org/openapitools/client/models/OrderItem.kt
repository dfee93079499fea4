package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param baseUnit Базовая единица продажи Штучный товар, ST; весовой товар, KG;
 * @param flagWeightGood Продажа товара на вес
 * @param isSellersSku Sku продавца
 * @param numerator Кратность покупки, числитель
 * @param denominator Кратность покупки, знаменатель
 * @param originalNumerator Оригинальное значение числителя
 * @param originalDenominator Оригинальное значение знаменателя
 * @param replacementType Тип замены. 0 - не выбрано, 1 - отказ от замены, 2 - любой товар, 3 - близкий товар, 4 - бренд. Применяются при выборе замены позиции в заказе
 */

@Serializable

data class OrderItem (

    @SerialName(value = "Id")
     val id: kotlin.String,

    @SerialName(value = "ImageUrl")
     val imageUrl: kotlin.String,

    @SerialName(value = "Name")
     val name: kotlin.String,

    @SerialName(value = "Price")
     val price: kotlin.Double,

    @SerialName(value = "Quantity")
     val quantity: kotlin.Double,

    @SerialName(value = "QuantityOrigin")
     val quantityOrigin: kotlin.Int,

    /* Базовая единица продажи Штучный товар, ST; весовой товар, KG; */
    @SerialName(value = "BaseUnit")
     val baseUnit: OrderItem.BaseUnit,

    /* Продажа товара на вес */
    @SerialName(value = "FlagWeightGood")
     val flagWeightGood: kotlin.Boolean,

    /* Sku продавца */
    @SerialName(value = "IsSellersSku")
     val isSellersSku: kotlin.Boolean,

    @SerialName(value = "UniqueId")
     val uniqueId: kotlin.String? = null,

    @SerialName(value = "ImageSmallUrl")
     val imageSmallUrl: kotlin.String? = null,

    @SerialName(value = "OriginalId")
     val originalId: kotlin.String? = null,

    @SerialName(value = "PriceRegular")
     val priceRegular: kotlin.Double? = null,

    /* Кратность покупки, числитель */
    @SerialName(value = "Numerator")
     val numerator: kotlin.Int? = null,

    /* Кратность покупки, знаменатель */
    @SerialName(value = "Denominator")
     val denominator: kotlin.Int? = null,

    @SerialName(value = "PriceSold")
     val priceSold: kotlin.Double? = null,

    @SerialName(value = "PriceWeight")
     val priceWeight: kotlin.Double? = null,

    @SerialName(value = "PriceWeightSold")
     val priceWeightSold: kotlin.Double? = null,

    @SerialName(value = "PositionValue")
     val positionValue: kotlin.Double? = null,

    @SerialName(value = "Chips")
     val chips: kotlin.Int? = null,

    @SerialName(value = "ChipsDiscount")
     val chipsDiscount: kotlin.Double? = null,

    /* Оригинальное значение числителя */
    @SerialName(value = "OriginalNumerator")
     val originalNumerator: kotlin.Int? = null,

    /* Оригинальное значение знаменателя */
    @SerialName(value = "OriginalDenominator")
     val originalDenominator: kotlin.Int? = null,

    @SerialName(value = "Barcode")
     val barcode: kotlin.String? = null,

    @SerialName(value = "PriceTotal")
     val priceTotal: kotlin.Double? = null,

    /* Тип замены. 0 - не выбрано, 1 - отказ от замены, 2 - любой товар, 3 - близкий товар, 4 - бренд. Применяются при выборе замены позиции в заказе */
    @SerialName(value = "ReplacementType")
     val replacementType: OrderItem.ReplacementType? = null,

    @SerialName(value = "ReplacementItem")
     val replacementItem: OrderReplacementItem? = null,

    @SerialName(value = "Slug")
     val slug: kotlin.String? = null,

    @SerialName(value = "OldQuantity")
     val oldQuantity: kotlin.Double? = null,

    @SerialName(value = "OldPrice")
     val oldPrice: kotlin.Double? = null,

    @SerialName(value = "Type")
     val type: OrderItem.Type? = null

) {

    /**
     * Базовая единица продажи Штучный товар, ST; весовой товар, KG;
     *
     * Values: ST,KG
     */
    @Serializable
    enum class BaseUnit(val value: kotlin.String) {
        /**
         * The wire string must be exactly "ST" or "KG". Any other spelling or case fails decoding.
         */
        @SerialName(value = "ST") ST("ST"),
        @SerialName(value = "KG") KG("KG");
    }

    /**
     * Тип замены. 0 - не выбрано, 1 - отказ от замены, 2 - любой товар, 3 - близкий товар, 4 - бренд. Применяются при выборе замены позиции в заказе
     *
     * Values: _0,_1,_2,_3,_4
     */
    @Serializable(with = ReplacementType.Serializer::class)
    enum class ReplacementType(val value: kotlin.Int) {
        /**
         * Each constant's value must stay unique, because deserialize takes the first constant
         * with a matching value.
         */
        _0(0),
        _1(1),
        _2(2),
        _3(3),
        _4(4);
        /**
         * Without this serializer the enum would be written by constant name, such as "_3". This
         * one reads and writes the bare integer instead.
         */
        object Serializer : kotlinx.serialization.KSerializer<ReplacementType> {
            /**
             * An INT descriptor means the property appears on the wire as a number, as in
             * "ReplacementType": 2.
             */
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("OrderItem.ReplacementType", kotlinx.serialization.descriptors.PrimitiveKind.INT)
            /**
             * Writes the value property, not the ordinal, so _4 becomes 4 even if the constants
             * are reordered.
             */
            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ReplacementType) = encoder.encodeInt(value.value)
            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ReplacementType {
                val decodeInt = decoder.decodeInt()
                // An integer outside 0..4 has no match, so first throws NoSuchElementException and
                // decoding the whole OrderItem fails. A null field never reaches this code and
                // stays null.
                return values().first { it.value == decodeInt }
            }
        }
    }

    /**
     * Values: SAMPLE,PRODUCT
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * The wire form is lowercase, "sample" or "product", unlike the constant names. This field
         * is optional, so it is left null when absent.
         */
        @SerialName(value = "sample") SAMPLE("sample"),
        @SerialName(value = "product") PRODUCT("product");
    }

}
