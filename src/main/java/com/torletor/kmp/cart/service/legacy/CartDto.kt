package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDto(
    @SerialName("BaseTotalCost")
    @Serializable(WireDecimalSerializer::class) val baseTotalCost: String,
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
    @Serializable(WireDecimalSerializer::class) val deliveryPrice: String,

    @SerialName("DiscountValue")
    @Serializable(WireDecimalSerializer::class) val discountValue: String?,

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
    @Serializable(WireDecimalSerializer::class) val promocodeDiscountValue: String,

    @SerialName("PointsValue")
    @Serializable(WireDecimalSerializer::class) val pointsValue: String?,

    @SerialName("Saving")
    @Serializable(WireDecimalSerializer::class) val saving: String?,

    @SerialName("TotalWeight")
    @Serializable(WireDecimalSerializer::class) val totalWeight: String,

    @SerialName("TotalVolume")
    @Serializable(WireDecimalSerializer::class) val totalVolume: String,

    @SerialName("TotalCost")
    @Serializable(WireDecimalSerializer::class) val totalCost: String,

    //Стоимость корзины без учёта баллов
    @SerialName("TotalCostWithoutPoints")
    @Serializable(WireDecimalSerializer::class) val totalCostWithoutPoints: String? = null,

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

    val isOrderUpdating: Boolean?,

    val pavOrderId: String?,

    @Serializable(WireDecimalSerializer::class) val goodsPriceWithDiscount: String?,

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
    @Serializable(WireDecimalSerializer::class) val allowPointsAndPromo: String?,

    @SerialName("Privileges")
    val privilegesDto: List<PrivilegesDto>?,

    @SerialName("DeliveryStore")
    val deliveryStore: CartDeliveryStoreDto?,
    @SerialName("MinCost")
    @Serializable(WireDecimalSerializer::class) val minCost: String,
    @SerialName("CartCost")
    val cartCost: String?,
    @SerialName("GoodsDiscount")
    @Serializable(WireDecimalSerializer::class) val goodsDiscount: String?,
    @SerialName("ChipsDiscount")
    @Serializable(WireDecimalSerializer::class) val chipsDiscount: String?,

    //Элементы корзины (товары)
    @SerialName("Goods")
    val cartListGoods: List<CartListGoodsItemDto>? = null
)
