/*
 * Describes one item of an order replacement as an immutable value that kotlinx.serialization
 * reads and writes, with each property bound to a PascalCase key through @SerialName. The nine
 * properties without defaults must be present when decoding, while every later one falls back to
 * null when its key is absent. The unit enum is written as its name string, whereas the
 * replacement-type enum goes through its own serializer so it appears on the wire as a bare
 * integer.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * @param oldQuantity - предыдущее количество
 */

@Serializable
data class OrderReplacementItem (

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

    @SerialName(value = "BaseUnit")
    val baseUnit: OrderReplacementItem.BaseUnit,

    @SerialName(value = "FlagWeightGood")
    val flagWeightGood: kotlin.Boolean,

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

    @SerialName(value = "Numerator")
    val numerator: kotlin.Int? = null,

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

    @SerialName(value = "OriginalNumerator")
    val originalNumerator: kotlin.Int? = null,

    @SerialName(value = "OriginalDenominator")
    val originalDenominator: kotlin.Int? = null,

    @SerialName(value = "Barcode")
    val barcode: kotlin.String? = null,

    @SerialName(value = "PriceTotal")
    val priceTotal: kotlin.Double? = null,

    @SerialName(value = "ReplacementType")
    val replacementType: OrderReplacementItem.ReplacementType? = null,

    @SerialName(value = "Slug")
    val slug: kotlin.String? = null,

    /* предыдущее количество */
    @SerialName(value = "OldQuantity")
    val oldQuantity: kotlin.Double? = null,

    @SerialName(value = "OldPrice")
    val oldPrice: kotlin.Double? = null

) {

    /**
     * Values: ST,KG
     */
    
    @Serializable
    enum class BaseUnit(val value: kotlin.String) {

        /**
         * The generated enum serializer matches this entry by its SerialName text, which equals
         * the value property, so the wire string and value stay interchangeable.
         */
        @SerialName(value = "ST")
        ST("ST"),

        /**
         * Decoding any unit string other than ST or KG fails, since the default enum serializer
         * accepts only the declared SerialName texts.
         */
        @SerialName(value = "KG")
        KG("KG");

    }
    

    /**
     * Values: _0,_1,_2,_3,_4
     */
    
    @Serializable(with = ReplacementType.Serializer::class)
    enum class ReplacementType(val value: kotlin.Int) {

        @SerialName(value = "0")
        _0(0),

        @SerialName(value = "1")
        _1(1),

        @SerialName(value = "2")
        _2(2),

        @SerialName(value = "3")
        _3(3),

        @SerialName(value = "4")
        _4(4);


        
        /**
         * Encodes the type by its integer value instead of an entry name, so JSON carries 2 rather
         * than the string "2" or "_2".
         */
        object Serializer : KSerializer<OrderReplacementItem.ReplacementType> {
            /**
             * The INT kind tells the format to expect a primitive number, and the descriptor name
             * identifies this serialized type.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OrderReplacementItem.ReplacementType", PrimitiveKind.INT)

            override fun serialize(encoder: Encoder, value: OrderReplacementItem.ReplacementType) {
                encoder.encodeInt(value.value)
            }
    
            /**
             * Looks up the entry whose value equals the decoded number; for example 3 gives _3,
             * while a number outside 0 to 4, such as 7, makes first throw NoSuchElementException
             * and fails decoding of the whole item.
             */
            override fun deserialize(decoder: Decoder): OrderReplacementItem.ReplacementType {
                val toFind = decoder.decodeInt()
                return OrderReplacementItem.ReplacementType.entries.first { it.value == toFind }
            }
        }

    }
    

}
