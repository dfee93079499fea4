/*
 * Describes one order line as JSON with PascalCase keys. The first nine properties have no
 * default, so decoding fails when any of them is missing, while every later property defaults to
 * null. The nested enums travel by their serial names, except ReplacementType, which is written as
 * a bare integer through ReplacementTypeSerializer.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class OrderItem(
    @SerialName("Id")
    val id: String,

    @SerialName("ImageUrl")
    val imageUrl: String,

    @SerialName("Name")
    val name: String,

    @SerialName("Price")
    val price: Double,

    @SerialName("Quantity")
    val quantity: Double,

    @SerialName("QuantityOrigin")
    val quantityOrigin: Int,

    @SerialName("BaseUnit")
    val baseUnit: BaseUnit,

    @SerialName("FlagWeightGood")
    val flagWeightGood: Boolean,

    @SerialName("IsSellersSku")
    val isSellersSku: Boolean,

    @SerialName("UniqueId")
    val uniqueId: String? = null,

    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String? = null,

    @SerialName("OriginalId")
    val originalId: String? = null,

    @SerialName("PriceRegular")
    val priceRegular: Double? = null,

    @SerialName("Numerator")
    val numerator: Int? = null,

    @SerialName("Denominator")
    val denominator: Int? = null,

    @SerialName("PriceSold")
    val priceSold: Double? = null,

    @SerialName("PriceWeight")
    val priceWeight: Double? = null,

    @SerialName("PriceWeightSold")
    val priceWeightSold: Double? = null,

    @SerialName("PositionValue")
    val positionValue: Double? = null,

    @SerialName("Chips")
    val chips: Int? = null,

    @SerialName("ChipsDiscount")
    val chipsDiscount: Double? = null,

    @SerialName("OriginalNumerator")
    val originalNumerator: Int? = null,

    @SerialName("OriginalDenominator")
    val originalDenominator: Int? = null,

    @SerialName("Barcode")
    val barcode: String? = null,

    @SerialName("PriceTotal")
    val priceTotal: Double? = null,

    @Serializable(with = ReplacementTypeSerializer::class)
    @SerialName("ReplacementType")
    val replacementType: ReplacementType? = null,

    @SerialName("ReplacementItem")
    val replacementItem: OrderReplacementItem? = null,

    @SerialName("Slug")
    val slug: String? = null,

    @SerialName("OldQuantity")
    val oldQuantity: Double? = null,

    @SerialName("OldPrice")
    val oldPrice: Double? = null,

    @SerialName("Type")
    val type: Type? = null
) {
    // Encoded by its SerialName text. The value property holds the same text for code that needs
    // the raw string.
    @Serializable
    enum class BaseUnit(val value: String) {
        @SerialName("ST")
        ST("ST"),
        @SerialName("KG")
        KG("KG")
    }

    // Encodes ReplacementType as its integer value
    object ReplacementTypeSerializer : KSerializer<ReplacementType> {
        /**
         * Reusing Int's descriptor makes formats treat the field as a plain number rather than an
         * enum.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor

        override fun deserialize(decoder: Decoder): ReplacementType {
            val value = decoder.decodeSerializableValue(Int.serializer())
            // Finds the constant by scanning the values for a matching integer. For example, 3
            // decodes to _3, while 7 matches nothing and throws SerializationException.
            return ReplacementType.values().find { it.value == value }
                ?: throw SerializationException("Unknown enum value: $value")
        }

        override fun serialize(encoder: Encoder, value: ReplacementType) {
            // Writes the numeric value, not the constant's name, so _2 becomes 2 in the output.
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }

    // Setting the same serializer here as on the property keeps the integer form wherever this
    // enum is serialized.
    @Serializable(with = ReplacementTypeSerializer::class)
    enum class ReplacementType(val value: Int) {
        _0(0),
        _1(1),
        _2(2),
        _3(3),
        _4(4)
    }

    // Decoded only from the lowercase strings "sample" and "product". Any other string fails
    // deserialization.
    @Serializable
    enum class Type(val value: String) {
        @SerialName("sample")
        SAMPLE("sample"),
        @SerialName("product")
        PRODUCT("product")
    }
}
