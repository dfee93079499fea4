/*
 * Describes the cart payload exchanged as JSON through kotlinx.serialization: a data class whose
 * properties map one to one onto the wire keys named by SerialName, plus two enums for fields with
 * fixed value sets. Decoding fills the required properties from the payload and uses the declared
 * defaults for the optional ones, and encoding reverses this. AllowPointsAndPromo travels as a
 * bare integer through its own serializer. DeliveryType uses the plugin-generated enum serializer,
 * keyed on its SerialName strings. The OffsetDateTime fields are marked Contextual, so the Json
 * instance in use must register a serializer for that type in its module.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Properties without a default, from BaseTotalCost through IsPromocodeEditable, must appear in the
 * payload or decoding fails with a missing-field error. Every later property is nullable with a
 * default, so an absent key yields null, or _0 for AllowPointsAndPromo. The four Bonus properties
 * are marked Deprecated, which warns Kotlin callers but leaves their serialization unchanged.
 */
@Serializable

data class Cart (

    @SerialName(value = "BaseTotalCost") 
    val baseTotalCost: Double,

    @SerialName(value = "DeliveryIntervalId") 
    val deliveryIntervalId: String,

    @SerialName(value = "DeliveryTypeId") 
    val deliveryTypeId: Int,

    @SerialName(value = "DeliveryType") 
    val deliveryType: DeliveryType,

    @SerialName(value = "DeliveryPrice") 
    val deliveryPrice: Double,

    @SerialName(value = "DiscountValue") 
    val discountValue: Double,

    @SerialName(value = "ErrorCode") 
    val errorCode: String,

    @SerialName(value = "FreeDelivery") 
    val freeDelivery: Boolean,

    @SerialName(value = "Id") 
    val id: String,

    @SerialName(value = "PavilionId") 
    val pavilionId: String,

    @SerialName(value = "PositionsCount") 
    val positionsCount: Int,

    @SerialName(value = "PromocodeDiscountValue") 
    val promocodeDiscountValue: Double,

    @SerialName(value = "Saving") 
    val saving: Double,

    @SerialName(value = "TotalWeight") 
    val totalWeight: Double,

    @SerialName(value = "TotalVolume") 
    val totalVolume: Double,

    @SerialName(value = "TotalCost") 
    val totalCost: Double,

    @SerialName(value = "TotalCostWithoutPoints") 
    val totalCostWithoutPoints: Double,

    @SerialName(value = "UserAddressId") 
    val userAddressId: String,

    @SerialName(value = "UserId") 
    val userId: String,

    @SerialName(value = "Delivery") 
    val delivery: CartDelivery,

    @SerialName(value = "IsAllowHomeDelivery") 
    val isAllowHomeDelivery: Boolean,

    @SerialName(value = "Gifts") 
    val gifts: List<CartGiftsItem>,

    @SerialName(value = "IsCharity") 
    val isCharity: Boolean,

    @SerialName(value = "CartNotices") 
    val cartNotices: CartNotices,

    @SerialName(value = "HasAdultAndAllowedOnlineItems") 
    val hasAdultAndAllowedOnlineItems: Boolean,

    @SerialName(value = "GoodsDiscount") 
    val goodsDiscount: Double,

    @SerialName(value = "ChipsDiscount") 
    val chipsDiscount: Double,

    @SerialName(value = "IsPromocodeEditable") 
    val isPromocodeEditable: Boolean,

    @Deprecated(message = "")
    @SerialName(value = "BonusAvailableMin") 
    val bonusAvailableMin: Int? = null,

    @Deprecated(message = "")
    @SerialName(value = "BonusAvailableMax") 
    val bonusAvailableMax: Int? = null,

    @Deprecated(message = "")
    @SerialName(value = "BonusAvailableMaxReal") 
    val bonusAvailableMaxReal: Int? = null,

    @Deprecated(message = "")
    @SerialName(value = "BonusMinConsumption") 
    val bonusMinConsumption: Int? = null,

    @SerialName(value = "DeliveryStore") 
    val deliveryStore: CartDeliveryStore? = null,

    @SerialName(value = "DeliveryStoreId") 
    val deliveryStoreId: String? = null,

    @SerialName(value = "DeliveryStoreTitle") 
    val deliveryStoreTitle: String? = null,

    @SerialName(value = "DeliveryStoreAlias") 
    val deliveryStoreAlias: String? = null,

    @SerialName(value = "DeliveryIntervalCutoff") 
    @Contextual
    val deliveryIntervalCutoff: OffsetDateTime? = null,

    @SerialName(value = "DeliveryIntervalType") 
    val deliveryIntervalType: String? = null,

    @SerialName(value = "PointsValue") 
    val pointsValue: String? = null,

    @SerialName(value = "AllowPointsAndPromo") 
    val allowPointsAndPromo: Cart.AllowPointsAndPromo? = Cart.AllowPointsAndPromo._0,

    @SerialName(value = "TestAmount") 
    val testAmount: String? = null,

    @SerialName(value = "CartCost") 
    val cartCost: String? = null,

    @SerialName(value = "MinCost") 
    val minCost: Double? = null,

    @SerialName(value = "VATSum") 
    val vaTSum: String? = null,

    @SerialName(value = "IsIdVerificationRequired") 
    val isIdVerificationRequired: Boolean? = null,

    @SerialName(value = "isOrderUpdating") 
    val isOrderUpdating: Boolean? = null,

    @SerialName(value = "goodsPriceWithDiscount") 
    val goodsPriceWithDiscount: Double? = null,

    @SerialName(value = "pavOrderId") 
    val pavOrderId: String? = null,

    @SerialName(value = "OrderBuyerNote") 
    val orderBuyerNote: String? = null,

    @SerialName(value = "DeliveryIntervalBegin") 
    @Contextual
    val deliveryIntervalBegin: OffsetDateTime? = null,

    @SerialName(value = "DeliveryIntervalEnd") 
    @Contextual
    val deliveryIntervalEnd: OffsetDateTime? = null,

    @SerialName(value = "DeliveryIntervalName") 
    val deliveryIntervalName: String? = null,

    @SerialName(value = "UserAddress") 
    val userAddress: CartUserAddress? = null,

    @SerialName(value = "Goods") 
    val goods: List<CartItem>? = null,

    @SerialName(value = "CartPromocodeList") 
    val cartPromocodeList: List<CartPromocodeItem>? = null,

    @SerialName(value = "PromocodeActionList") 
    val promocodeActionList: List<CartPromocodeActionItem>? = null,

    @SerialName(value = "Chips") 
    val chips: Int? = null,

    @SerialName(value = "AppliedChips") 
    val appliedChips: Int? = null,

    @SerialName(value = "ChipsTotal") 
    val chipsTotal: Int? = null,

    @SerialName(value = "AvailableChips") 
    val availableChips: Int? = null,

    @SerialName(value = "Privileges") 
    val privileges: List<PrivilegeItem>? = null

) {

    /**
     * Serialized as its integer value.
     *
     * Values: _0,_1,_2
     */
    @Serializable(with = AllowPointsAndPromo.Serializer::class)
    enum class AllowPointsAndPromo(val value: Int) {

        /**
         * Each constant carries the integer written on the wire. The serializer below matches on
         * this value, not on the constant's name or ordinal.
         */
        _0(0),
        _1(1),
        _2(2);

        /**
         * Maps the enum to and from a plain integer, so the payload holds 1 rather than a constant
         * name such as _1.
         */
        object Serializer : kotlinx.serialization.KSerializer<AllowPointsAndPromo> {
            /**
             * The field is declared as a primitive INT with its own serial name, so formats read
             * and write it as a number.
             */
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
                kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("Cart.AllowPointsAndPromo", kotlinx.serialization.descriptors.PrimitiveKind.INT)

            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AllowPointsAndPromo {
                val value = decoder.decodeInt()
                // Scans entries for a matching value, so 2 decodes to _2. An integer with no
                // match, such as 3, makes first throw NoSuchElementException, and the whole Cart
                // decode fails.
                return entries.first { it.value == value }
            }

            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AllowPointsAndPromo) {
                // Writes only the carried value, so _1 encodes as 1, which deserialize maps back
                // to _1.
                encoder.encodeInt(value.value)
            }
        }
    }

    // The generated enum serializer writes the SerialName strings, not the constant names, to the
    // payload. The value property holds the same string for use in code.
    @Serializable
    enum class DeliveryType(val value: kotlin.String) {

        @SerialName(value = "delivery")
        DELIVERY("delivery"),

        @SerialName(value = "pickup")
        PICKUP("pickup"),

        /**
         * An incoming DeliveryType string other than delivery, pickup or shop fails decoding,
         * because the generated serializer knows only these three names and the property has no
         * default.
         */
        @SerialName(value = "shop")
        SHOP("shop");
    }
}
