package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import com.torletor.platform.useraddress.data.dto.UserAddressDto
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the JSON key named in its SerialName exactly, so mixed-case keys such as
 * "isOrderUpdating", "pavOrderId" and "goodsPriceWithDiscount" must keep that casing. With default
 * Json settings, only properties that have a default value (TotalCostWithoutPoints,
 * HasAdultAndAllowedOnlineItems, IsIdVerificationRequired, Goods) may be missing from the payload.
 * Every other key must be present, even for a nullable type, or decoding fails. A null arriving
 * for a non-null property such as BaseTotalCost, Id or Gifts also fails the whole cart rather than
 * a single field. Amount, weight and volume fields go through BigDecimalFromString, while CartCost
 * stays a raw String. Changing a property's type therefore means changing its serializer too, and
 * changing a SerialName changes which key is read.
 */
@Serializable
internal data class CartDto(

    @SerialName("BaseTotalCost")
    @Serializable(with = BigDecimalFromString::class)
    val baseTotalCost: BigDecimal,

    @SerialName("BonusAvailableMin")
    val bonusAvailableMin: Int?,

    @SerialName("BonusAvailableMax")
    val bonusAvailableMax: Int?,

    @SerialName("BonusAvailableMaxReal")
    val bonusAvailableMaxReal: Int?,

    @SerialName("BonusMinConsumption")
    val bonusMinConsumption: Int?,

    @SerialName("BonusUsing")
    val bonusUsing: BonusCartUsingDto?,

    @SerialName("CartNotices")
    val cartNotices: CartNoticesDto,

    @SerialName("DeliveryIntervalId")
    val deliveryIntervalId: String,

    @SerialName("DeliveryTypeId")
    val deliveryTypeId: Int,

    @SerialName("DeliveryStoreId")
    val deliveryStoreId: String?,

    @SerialName("DeliveryPrice")
    @Serializable(with = BigDecimalFromString::class)
    val deliveryPrice: BigDecimal,

    @SerialName("DiscountValue")
    @Serializable(with = BigDecimalFromString::class)
    val discountValue: BigDecimal?,

    @SerialName("ErrorCode")
    val errorCode: String,

    @SerialName("FreeDelivery")
    val freeDelivery: Int,

    @SerialName("Delivery")
    val delivery: DeliveryDto,

    @SerialName("Id")
    val id: String,

    @SerialName("CartPromocodeList")
    val cartPromocodeList: List<CartPromocodeDto>?,

    @SerialName("OrderBuyerNote")
    val orderBuyerNote: String?,

    @SerialName("PromocodeActionList")
    val promocodeActionList: List<PromocodeActionDto>?,

    @SerialName("PavilionId")
    val pavilionId: String,

    @SerialName("PositionsCount")
    val positionsCount: Int,

    @SerialName("PromocodeDiscountValue")
    @Serializable(with = BigDecimalFromString::class)
    val promocodeDiscountValue: BigDecimal,

    @SerialName("PointsValue")
    @Serializable(with = BigDecimalFromString::class)
    val pointsValue: BigDecimal?,

    @SerialName("Saving")
    @Serializable(with = BigDecimalFromString::class)
    val saving: BigDecimal?,

    @SerialName("TotalWeight")
    @Serializable(with = BigDecimalFromString::class)
    val totalWeight: BigDecimal,

    @SerialName("TotalVolume")
    @Serializable(with = BigDecimalFromString::class)
    val totalVolume: BigDecimal,

    @SerialName("TotalCost")
    @Serializable(with = BigDecimalFromString::class)
    val totalCost: BigDecimal,

    @SerialName("TotalCostWithoutPoints")
    @Serializable(with = BigDecimalFromString::class)
    val totalCostWithoutPoints: BigDecimal? = null,

    @SerialName("UserId")
    val userId: Int,

    @SerialName("UserAddressId")
    val userAddressId: String,

    @SerialName("UserAddress")
    val userAddress: UserAddressDto?,

    @SerialName("Gifts")
    val gifts: List<GiftDto>,

    @SerialName("IsCharity")
    val isCharity: Boolean,

    @SerialName("IsAllowHomeDelivery")
    val isAllowHomeDelivery: Boolean,

    @SerialName("Chips")
    val chips: Int?,

    @SerialName("ChipsTotal")
    val chipsTotal: Int?,

    @SerialName("AppliedChips")
    val appliedChips: Int?,

    @SerialName("AvailableChips")
    val availableChips: Int?,

    @SerialName("isOrderUpdating")
    val isOrderUpdating: Boolean?,

    @SerialName("pavOrderId")
    val pavOrderId: String?,

    @SerialName("goodsPriceWithDiscount")
    @Serializable(with = BigDecimalFromString::class)
    val goodsPriceWithDiscount: BigDecimal?,

    @SerialName("HasAdultAndAllowedOnlineItems")
    val hasAdultAndAllowedOnlineItems: Boolean = false,

    @SerialName("IsIdVerificationRequired")
    val isIdVerificationRequired: Boolean = false,

    @SerialName("DeliveryType")
    val deliveryType: String?,

    @SerialName("DeliveryIntervalType")
    val deliveryIntervalType: String?,

    @SerialName("DeliveryStoreTitle")
    val deliveryStoreTitle: String?,

    @SerialName("DeliveryStoreAlias")
    val deliveryStoreAlias: String?,

    @SerialName("AllowPointsAndPromo")
    @Serializable(with = BigDecimalFromString::class)
    val allowPointsAndPromo: BigDecimal?,

    @SerialName("Privileges")
    val privilegesDto: List<PrivilegesDto>?,

    @SerialName("DeliveryStore")
    val deliveryStore: CartDeliveryStoreDto?,

    @SerialName("MinCost")
    @Serializable(with = BigDecimalFromString::class)
    val minCost: BigDecimal,

    @SerialName("CartCost")
    val cartCost: String?,

    @SerialName("GoodsDiscount")
    @Serializable(with = BigDecimalFromString::class)
    val goodsDiscount: BigDecimal?,

    @SerialName("ChipsDiscount")
    @Serializable(with = BigDecimalFromString::class)
    val chipsDiscount: BigDecimal?,

    @SerialName("Goods")
    val cartListGoods: List<CartListGoodsItemDto>? = null

)
