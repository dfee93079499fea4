package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import com.torletor.platform.useraddress.data.dto.UserAddressDto
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.entity.BonusCartUsing
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.CartNoticeData
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.CartPromoCode
import com.torletor.platform.cart.entity.Delivery
import com.torletor.platform.cart.entity.DeliveryPriceStyle
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.platform.cart.entity.DeliveryStoreMarket
import com.torletor.platform.cart.entity.Gift
import com.torletor.platform.cart.entity.Market
import com.torletor.platform.cart.entity.Privileges
import com.torletor.platform.cart.entity.PromocodeAction

@Serializable
data class CartDto(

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

/**
 * Builds the Cart purely from this DTO, with no I/O and no outside state. Some absent values are
 * replaced: discountValue, saving and the delivery maxWeight become BigDecimal.ZERO, and a null
 * Privileges list becomes an empty list. Other optional lists, such as notices, delivery prices,
 * promo codes and promo actions, stay null rather than empty.
 */
internal fun CartDto.toDomain(): Cart {
    // Top-level Cart fields use named arguments, so their order does not matter here. Most are
    // copied unchanged. minCost is passed on under the name minCartPrice.
    return Cart(
        baseTotalCost = this.baseTotalCost,
        bonusAvailableMin = this.bonusAvailableMin,
        bonusAvailableMax = this.bonusAvailableMax,
        bonusAvailableMaxReal = this.bonusAvailableMaxReal,
        bonusMinConsumption = this.bonusMinConsumption,
        bonusUsing = this.bonusUsing?.let {
            // The five bonus values are passed by position, so they must stay in the order
            // BonusCartUsing declares them.
            BonusCartUsing(it.delivery, it.deliveryCost, it.deliveryUsing, it.goodsCost, it.goodsUsing)
        },
        cartNotices = this.cartNotices.let { notices ->
            CartNotices(
                notices.allowStart == 1,
                notices.allowCheck == 1,
                notices.allowOrder == 1,
                notices.cartNoticeList?.map { notice ->
                    CartNotice(
                        notice.id,
                        notice.exceptionClass,
                        notice.description,
                        notice.typeId,
                        notice.data?.let { data -> CartNoticeData(data.minCost, data.necessary, data.foodboxMin) }
                    )
                }
            )
        },
        deliveryIntervalId = this.deliveryIntervalId,
        deliveryTypeId = this.deliveryTypeId,
        deliveryPrice = this.deliveryPrice,
        delivery = this.delivery.let { delivery ->
            Delivery(
                delivery.deliveryPrices?.map { item ->
                    DeliveryPricesItem(
                        item.deliveryPrice,
                        item.basketPrice,
                        DeliveryPriceStyle.byServerValue(item.styleId),
                        item.isCurrent
                    )
                },
                delivery.price,
                delivery.nextPrice,
                delivery.basketTotalForNextPrice,
                delivery.intervalType,
                delivery.dontCallDoor,
                delivery.leaveOrderAtDoor,
                delivery.deliveryPremature,
                delivery.passRequired,
                delivery.assemblyPrice,
                delivery.maxWeight ?: BigDecimal.ZERO
            )
        },
        deliveryStoreId = this.deliveryStoreId,
        discountValue = this.discountValue ?: BigDecimal.ZERO,
        pointsValue = this.pointsValue,
        errorCode = this.errorCode,
        freeDelivery = this.freeDelivery == 1,
        id = this.id,
        cartPromocodeList = this.cartPromocodeList?.map {
            // Each promo code keeps only its code, action id, conditions and brief terms, passed
            // by position.
            CartPromoCode(it.code, it.actionId, it.conditions, it.briefTerms)
        },
        orderBuyerNote = this.orderBuyerNote,
        promocodeActionList = this.promocodeActionList?.map {
            // The free-delivery flag arrives as a string and is true only for exactly "1" or
            // "true". Any other value, such as "0", "True" or "yes", yields false. By contrast,
            // the integer flags in this mapping (allowStart, allowCheck, allowOrder and the cart's
            // freeDelivery) are true only when equal to 1, so a value such as 2 also maps to
            // false.
            PromocodeAction(
                it.id,
                it.discount,
                it.discountType,
                it.freeDelivery == "1" || it.freeDelivery == "true",
                it.minCost
            )
        },
        pavilionId = this.pavilionId,
        positionsCount = this.positionsCount,
        promocodeDiscountValue = this.promocodeDiscountValue,
        saving = this.saving ?: BigDecimal.ZERO,
        totalWeight = this.totalWeight,
        totalVolume = this.totalVolume,
        totalCost = this.totalCost,
        totalCostWithoutPoints = this.totalCostWithoutPoints,
        userId = this.userId,
        userAddressId = this.userAddressId,
        userAddress = this.userAddress?.let { address ->
            val latitude = address.yandexLatitude
            // Copying both coordinates into local vals lets the null check below smart-cast them
            // to non-null for LatLng. That smart cast is not available on properties of a class
            // from another module.
            val longitude = address.yandexLongitude
            // Every argument is positional, so inserting or reordering a parameter in UserAddress
            // silently shifts the values. Missing text fields become empty strings, isVacationHome
            // defaults to false and editable defaults to true. districtId is parsed with
            // toIntOrNull, so "12" becomes 12 while "12a" or null becomes null. The five trailing
            // arguments are always passed as null.
            UserAddress(
                address.id,
                address.houseNumber ?: "",
                address.flatNumber,
                address.entranceNumber,
                address.flatFloor,
                address.information ?: "",
                address.isVacationHome ?: false,
                address.selected,
                address.townTitle ?: "",
                address.district,
                address.districtId?.toIntOrNull(),
                address.editable ?: true,
                address.streetTitle ?: "",
                address.houseFrame ?: "",
                address.houseBuilding ?: "",
                // Coordinates are only set when both latitude and longitude are present
                if (latitude != null && longitude != null) LatLng(latitude, longitude) else null,
                address.zoneType,
                address.addressCityAction,
                address.townId,
                address.phone,
                address.isOffice,
                address.passRequired,
                address.isLastUsed,
                address.intercom,
                null,
                null,
                null,
                null,
                null
            )
        },
        gifts = ArrayList(this.gifts.map {
            // The gift's freeDelivery and showInSmallCart integers become true only when equal to
            // 1. The mapped list is wrapped in a new ArrayList before being handed to Cart.
            Gift(
                it.promoactionId,
                it.id,
                it.freeDelivery == 1,
                it.showInSmallCart == 1,
                it.textHead,
                it.description,
                it.name,
                it.slug,
                it.goodsCategoryId,
                it.imageUrl
            )
        }),
        isCharity = this.isCharity,
        isAllowHomeDelivery = this.isAllowHomeDelivery,
        chips = this.chips,
        chipsTotal = this.chipsTotal,
        appliedChips = this.appliedChips,
        availableChips = this.availableChips,
        isOrderUpdating = this.isOrderUpdating,
        pavOrderId = this.pavOrderId,
        goodsPriceWithDiscount = this.goodsPriceWithDiscount,
        hasAdultAndAllowedOnlineItems = this.hasAdultAndAllowedOnlineItems,
        isIdVerificationRequired = this.isIdVerificationRequired,
        deliveryType = this.deliveryType,
        deliveryIntervalType = this.deliveryIntervalType,
        deliveryStoreTitle = this.deliveryStoreTitle,
        deliveryStoreAlias = this.deliveryStoreAlias,
        allowPointsAndPromo = this.allowPointsAndPromo,
        privileges = this.privilegesDto?.map {
            // Each privilege keeps its original id, quantity, name and two image URLs. When the
            // server sends no Privileges list, Cart receives an empty list instead of null.
            Privileges(it.originalId, it.quantity, it.name, it.imageSmallUrl, it.imagePreviewUrl)
        } ?: emptyList(),
        cartCost = this.cartCost,
        deliveryStore = this.deliveryStore?.let { store ->
            val market = store.market
            // Only the market's label and alias reach the domain model. A null deliveryStore
            // yields null, but a present store is read without a null check on market, so its
            // market must be non-null.
            DeliveryStoreMarket(Market(market.label, market.alias))
        },
        minCartPrice = this.minCost,
        goodsDiscount = this.goodsDiscount,
        chipsDiscount = this.chipsDiscount
    )
}
