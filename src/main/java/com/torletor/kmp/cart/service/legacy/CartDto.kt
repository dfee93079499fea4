package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.torletor.kmp.cart.domain.BonusCartUsing
import com.torletor.kmp.cart.domain.Cart
import com.torletor.kmp.cart.domain.CartNotice
import com.torletor.kmp.cart.domain.CartNoticeData
import com.torletor.kmp.cart.domain.CartNotices
import com.torletor.kmp.cart.domain.CartPromoCode
import com.torletor.kmp.cart.domain.Delivery
import com.torletor.kmp.cart.domain.DeliveryPriceStyle
import com.torletor.kmp.cart.domain.DeliveryPricesItem
import com.torletor.kmp.cart.domain.DeliveryStoreMarket
import com.torletor.kmp.cart.domain.Gift
import com.torletor.kmp.cart.domain.Market
import com.torletor.kmp.cart.domain.PointsAndPromoMode
import com.torletor.kmp.cart.domain.Privileges
import com.torletor.kmp.cart.domain.PromocodeAction
import com.torletor.kmp.cart.domain.PromocodeDiscountType
import com.torletor.kmp.cart.service.mapper.decimalPattern
import com.torletor.kmp.money.Money
import com.torletor.kmp.money.moneyFromDecimal
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import java.util.regex.Pattern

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

/**
 * Each step declares a local with the same name as the DTO property it reads. The property is
 * still what the name means inside that step's own initializer, but after the declaration the name
 * means the converted value. Code added lower down that needs the raw DTO field must use this. All
 * conversions run before the Cart constructor, so one failure stops the whole mapping. Inside
 * notices, a missing necessary amount becomes Money(0), while minCost and foodboxMin stay null. A
 * null notice list or notice data also stays null.
 */
internal fun CartDto.toDomain(): Cart {
    val baseTotalCost = baseTotalCost.toMoney()
    val bonusAvailableMin = bonusAvailableMin
    val bonusAvailableMax = bonusAvailableMax
    val bonusAvailableMaxReal = bonusAvailableMaxReal
    val bonusMinConsumption = bonusMinConsumption
    val bonusUsing = bonusUsing?.let { dto ->
        BonusCartUsing(
            delivery = dto.delivery,
            deliveryCost = dto.deliveryCost.toMoney(),
            deliveryUsing = dto.deliveryUsing.toDouble(),
            goodsCost = dto.goodsCost.toMoney(),
            goodsUsing = dto.goodsUsing.toDouble(),
        )
    }

    // Each allow flag is true only when the server sends exactly 1. Any other value, including 0
    // or 2, is false.
    val cartNotices = CartNotices(
        cartNotices.allowStart == 1,
        cartNotices.allowCheck == 1,
        cartNotices.allowOrder == 1,
        cartNotices.cartNoticeList?.map { notice ->
            CartNotice(
                notice.id,
                notice.exceptionClass,
                notice.description,
                notice.typeId,
                notice.data?.let { data ->
                    CartNoticeData(
                        data.minCost?.let { moneyFromDecimal(it) },
                        data.necessary?.let { moneyFromDecimal(it) } ?: Money(0),
                        data.foodboxMin?.let { moneyFromDecimal(it) },
                    )
                },
            )
        },
    )
    // These and the other plain copies below pass the value through unchanged, so the Cart call at
    // the end reads every field from a local.
    val deliveryStoreId = deliveryStoreId
    val deliveryIntervalId = deliveryIntervalId
    val deliveryTypeId = deliveryTypeId
    val deliveryPrice = deliveryPrice.toMoney()
    // A missing maxWeight becomes 0.0. A missing nextPrice, basketTotalForNextPrice or
    // assemblyPrice stays null.
    val delivery = Delivery(
        delivery.deliveryPrices?.map { item ->
            val itemDeliveryPrice = item.deliveryPrice.toMoney()
            // Each tier's delivery and basket prices go through toMoney. A null deliveryPrices
            // list leaves the tier list null, and an empty one gives an empty list.
            val basketPrice = item.basketPrice.toMoney()
            val isCurrent = item.isCurrent
            val styleId = item.styleId
            // An unknown or missing styleId falls back to UNSPECIFIED instead of failing the whole
            // cart.
            val style = DeliveryPriceStyle.entries.firstOrNull { it.serverValue == styleId }
                ?: DeliveryPriceStyle.UNSPECIFIED
            // Arguments are positional, in the order delivery price, basket price, style, current
            // flag, which differs from the order the locals are read in. The two prices share the
            // Money type, so swapping them would still compile.
            DeliveryPricesItem(itemDeliveryPrice, basketPrice, style, isCurrent)
        },
        delivery.price.toMoney(),
        delivery.nextPrice?.let { moneyFromDecimal(it) },
        delivery.basketTotalForNextPrice?.let { moneyFromDecimal(it) },
        delivery.intervalType,
        delivery.dontCallDoor,
        delivery.leaveOrderAtDoor,
        delivery.deliveryPremature,
        delivery.passRequired,
        delivery.assemblyPrice?.let { moneyFromDecimal(it) },
        delivery.maxWeight?.toDouble() ?: 0.0,
    )
    // A missing discount becomes zero Money rather than null. Saving below is handled the same
    // way.
    val discountValue = moneyFromDecimal(discountValue ?: "0")
    val pointsValue = pointsValue?.toDouble()
    val errorCode = errorCode
    // As with the notice flags, only the value 1 counts as free delivery, so 0 and 2 both give
    // false.
    val freeDelivery = freeDelivery == 1
    val id = id
    // A null promo code list stays null and an empty one stays empty. Each entry keeps its code,
    // action id, conditions and brief terms as received.
    val promoCodes = cartPromocodeList?.map {
        CartPromoCode(code = it.code, actionId = it.actionId, conditions = it.conditions, briefTerms = it.briefTerms)
    }
    val orderBuyerNote = orderBuyerNote
    // The single discount field fills exactly one of discountAbsolute or discountPercent, chosen
    // by discountType. Any other type leaves both null. Free delivery is set only for "1" or
    // "true".
    val promoActions = promocodeActionList?.map { action ->
        PromocodeAction(
            id = action.id,
            discount = if (action.discountType == PromocodeDiscountType.ABSOLUTE) {
                // Only an ABSOLUTE action fills this Money field. A PERCENT action sends the same
                // discount string to discountPercent instead.
                action.discount.toMoney()
            } else {
                null
            },
            discountPercent = if (action.discountType == PromocodeDiscountType.PERCENT) {
                action.discount.toDouble()
            } else {
                null
            },
            discountType = action.discountType,
            freeDelivery = action.freeDelivery == "1" || action.freeDelivery == "true",
            minCost = action.minCost.toMoney(),
        )
    }
    val pavilionId = pavilionId
    val positionsCount = positionsCount
    // Unlike discountValue and saving, this required string goes straight through toMoney with no
    // zero default.
    val promocodeDiscountValue = promocodeDiscountValue.toMoney()
    val saving = moneyFromDecimal(saving ?: "0")
    val totalWeight = totalWeight.toDouble()
    val totalVolume = totalVolume.toDouble()
    val totalCost = totalCost.toMoney()
    // Unlike discountValue and saving, a missing value here stays null instead of becoming zero.
    val totalCostWithoutPoints = totalCostWithoutPoints?.let { moneyFromDecimal(it) }
    val userId = userId
    val userAddressId = userAddressId
    // Missing text fields become empty strings, and a missing editable flag becomes true. A
    // districtId that is not an integer becomes null. A coordinate is built only when both
    // latitude and longitude are present.
    val userAddress = userAddress?.let { address ->
        UserAddress(
            id = address.id,
            houseNumber = address.houseNumber ?: "",
            flatNumber = address.flatNumber,
            entrance = address.entranceNumber,
            flatFloor = address.flatFloor,
            information = address.information ?: "",
            isVacationHome = address.isVacationHome ?: false,
            selected = address.selected,
            townTitle = address.townTitle ?: "",
            district = address.district,
            districtId = address.districtId?.toIntOrNull(),
            editable = address.editable ?: true,
            streetTitle = address.streetTitle ?: "",
            houseFrame = address.houseFrame ?: "",
            houseBuilding = address.houseBuilding ?: "",
            latLng = if (address.yandexLatitude != null && address.yandexLongitude != null) {
                LatLng(
                    latitude = address.yandexLatitude,
                    longitude = address.yandexLongitude,
                )
            } else {
                null
            },
            zoneType = address.zoneType,
            addressCityAction = address.addressCityAction,
            townId = address.townId,
            phone = address.phone,
            isOffice = address.isOffice,
            passRequired = address.passRequired,
            isLastUsed = address.isLastUsed,
            intercom = address.intercom,
            buildingType = null,
            deliveryStoreId = null,
            deliveryStoreCityName = null,
            dontCallADoorbell = null,
            leaveOrderAtDoor = null,
        )
    }
    // The gift list is not nullable, so it is always mapped, and an empty list gives an empty
    // list. Both integer flags are true only for 1.
    val gifts = gifts.map { gift ->
        Gift(
            promoactionId = gift.promoactionId,
            id = gift.id,
            freeDelivery = gift.freeDelivery == 1,
            showInSmallCart = gift.showInSmallCart == 1,
            textHead = gift.textHead,
            description = gift.description,
            name = gift.name,
            slug = gift.slug,
            goodsCategoryId = gift.goodsCategoryId,
            imageUrl = gift.imageUrl,
        )
    }
    val isCharity = isCharity
    val isAllowHomeDelivery = isAllowHomeDelivery
    val chips = chips
    val chipsTotal = chipsTotal
    val appliedChips = appliedChips
    val availableChips = availableChips
    val isOrderUpdating = isOrderUpdating
    val pavOrderId = pavOrderId
    // A missing value stays null rather than defaulting to zero.
    val goodsPriceWithDiscount = goodsPriceWithDiscount?.let { moneyFromDecimal(it) }
    val hasAdultAndAllowedOnlineItems = hasAdultAndAllowedOnlineItems
    val isIdVerificationRequired = isIdVerificationRequired
    val deliveryType = deliveryType
    val deliveryIntervalType = deliveryIntervalType
    val deliveryStoreTitle = deliveryStoreTitle
    val deliveryStoreAlias = deliveryStoreAlias
    // Passing through Double lets a decimal form such as 2.0 match code 2. The fraction is
    // truncated, so 2.7 also gives 2.
    val pointsAndPromoCode = allowPointsAndPromo?.toDouble()?.toLong()
    // UNKNOWN is excluded from the search, so its code never selects it directly. A null or
    // unmatched code still ends as UNKNOWN.
    val pointsAndPromoMode = PointsAndPromoMode.entries.firstOrNull {
        // firstOrNull returns the earliest matching entry in declaration order. If two entries
        // shared a code, the later one could never be chosen.
        it != PointsAndPromoMode.UNKNOWN && it.code == pointsAndPromoCode
    } ?: PointsAndPromoMode.UNKNOWN
    // A missing privileges list becomes an empty list, while missing promo codes and promo actions
    // stay null.
    val privileges = privilegesDto?.map { privilege ->
        Privileges(
            originalId = privilege.originalId,
            quantity = privilege.quantity,
            name = privilege.name,
            imageSmallUrl = privilege.imageSmallUrl,
            imagePreviewUrl = privilege.imagePreviewUrl,
        )
    } ?: emptyList()
    // Only the market's alias and label are carried into DeliveryStoreMarket. A null store stays
    // null.
    val deliveryStore = deliveryStore?.let { store ->
        DeliveryStoreMarket(
            market = Market(
                alias = store.market.alias,
                label = store.market.label,
            ),
        )
    }
    // A cart cost that is malformed or out of the supported range maps to null
    val cartCost = cartCost?.let { cost ->
        try {
            // Adds a zero before a leading dot, keeping the sign, so ".5" becomes "0.5" and "-.5"
            // becomes "-0.5". With one group, "$10" means group 1 followed by a literal "0".
            val normalized = Pattern.compile("^([+-]?)\\.").matcher(cost).replaceAll("$10.")
            // A string the pattern rejects throws IllegalArgumentException here and so maps to
            // null. Groups 2 and 3 are used as the integer and fraction digits, and group 4 as the
            // exponent.
            val match = requireNotNull(decimalPattern.matchEntire(normalized))
            // Leading zeros are dropped, so "007.50" gives "750". An empty result means the value
            // is zero.
            val digits = (match.groupValues[2] + match.groupValues[3]).trimStart('0')
            // A missing exponent counts as 0. An exponent too large for Long throws
            // NumberFormatException, an IllegalArgumentException, so the result is null.
            val exponent = match.groupValues[4].ifEmpty { "0" }.toLong()
            // Trailing zeros count here, so "1.250" has a fraction length of 3, even though it
            // equals 1.25.
            val fractionLength = match.groupValues[3].length.toLong()
            // Keeps the scale (fraction length minus exponent) within Int range. For "1.25e3" the
            // scale is 2 - 3 = -1.
            require(exponent >= fractionLength - Int.MAX_VALUE && exponent <= fractionLength - Int.MIN_VALUE)
            // When digits is empty, as for "0.00" or "-0", the amount is 0 without calling
            // moneyFromDecimal or applying the digit cap. The exponent parse and range check above
            // still run first.
            val amount = if (digits.isEmpty()) {
                0L
            } else {
                // Caps the integer part at 15 significant digits. "123.45" gives 5 - 2 = 3 digits
                // and passes. "1e15" gives 1 + 15 = 16 and maps to null.
                require(exponent <= 15L - digits.length + match.groupValues[3].length)
                // Once the checks pass, the amount comes from moneyFromDecimal applied to cost as
                // received, and its minorUnits become the result.
                moneyFromDecimal(cost).minorUnits
            }
            Money(amount)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }

    // minCost is passed to Cart as minCartPrice, not under its own name.
    val minCost = minCost.toMoney()
    // Both discounts stay null when absent.
    val goodsDiscount = goodsDiscount?.let { moneyFromDecimal(it) }
    val chipsDiscount = chipsDiscount?.let { moneyFromDecimal(it) }
    // Named arguments make the order here independent of the Cart constructor. Four locals go to
    // parameters with different names: promoCodes to cartPromocodeList, promoActions to
    // promocodeActionList, pointsAndPromoMode to allowPointsAndPromoMode, and minCost to
    // minCartPrice.
    return Cart(
        baseTotalCost = baseTotalCost,
        bonusAvailableMin = bonusAvailableMin,
        bonusAvailableMax = bonusAvailableMax,
        bonusAvailableMaxReal = bonusAvailableMaxReal,
        bonusMinConsumption = bonusMinConsumption,
        bonusUsing = bonusUsing,
        cartNotices = cartNotices,
        deliveryIntervalId = deliveryIntervalId,
        deliveryTypeId = deliveryTypeId,
        deliveryPrice = deliveryPrice,
        discountValue = discountValue,
        pointsValue = pointsValue,
        delivery = delivery,
        deliveryStoreId = deliveryStoreId,
        errorCode = errorCode,
        freeDelivery = freeDelivery,
        id = id,
        cartPromocodeList = promoCodes,
        orderBuyerNote = orderBuyerNote,
        promocodeActionList = promoActions,
        pavilionId = pavilionId,
        positionsCount = positionsCount,
        promocodeDiscountValue = promocodeDiscountValue,
        saving = saving,
        totalWeight = totalWeight,
        totalVolume = totalVolume,
        totalCost = totalCost,
        totalCostWithoutPoints = totalCostWithoutPoints,
        userId = userId,
        userAddressId = userAddressId,
        userAddress = userAddress,
        gifts = gifts,
        isCharity = isCharity,
        isAllowHomeDelivery = isAllowHomeDelivery,
        chips = chips,
        chipsTotal = chipsTotal,
        appliedChips = appliedChips,
        availableChips = availableChips,
        isOrderUpdating = isOrderUpdating,
        pavOrderId = pavOrderId,
        goodsPriceWithDiscount = goodsPriceWithDiscount,
        hasAdultAndAllowedOnlineItems = hasAdultAndAllowedOnlineItems,
        isIdVerificationRequired = isIdVerificationRequired,
        deliveryType = deliveryType,
        deliveryIntervalType = deliveryIntervalType,
        deliveryStoreTitle = deliveryStoreTitle,
        deliveryStoreAlias = deliveryStoreAlias,
        allowPointsAndPromoMode = pointsAndPromoMode,
        privileges = privileges,
        deliveryStore = deliveryStore,
        cartCost = cartCost,
        minCartPrice = minCost,
        goodsDiscount = goodsDiscount,
        chipsDiscount = chipsDiscount,
    )
}
