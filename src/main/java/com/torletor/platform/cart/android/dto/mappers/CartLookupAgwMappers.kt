/*
 * Converts generated API response models into cart domain entities. The Cart extension copies each
 * field and turns amounts into BigDecimal. It replaces several missing values with zero, false or
 * an empty string, and builds the nested notice, delivery, promo code, address, gift and privilege
 * objects. The LookupResponse extension calls it for the first cart and passes the goods lists
 * through GoodsAgwMapper. Neither function keeps state, so they can be called in any order.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartLookup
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
import com.torletor.platform.cart.entity.PromocodeDiscountType
import com.torletor.platform.goods.android.GoodsAgwMapper

import java.math.BigDecimal
import java.math.RoundingMode

import org.openapitools.client.models.LookupResponse

/**
 * A double passed to the BigDecimal constructor keeps its exact binary value, so 0.1 becomes
 * 0.1000000000000000055511151231257827 and more digits. Only totalCost and totalCostWithoutPoints
 * are rounded, to two decimals with HALF_UP, so 19.999 becomes 20.00.
 */
internal fun org.openapitools.client.models.Cart.toDomain(): Cart {
    val cart = this

    return Cart(
        baseTotalCost = BigDecimal(cart.baseTotalCost),
        bonusAvailableMin = cart.bonusAvailableMin,
        bonusAvailableMax = cart.bonusAvailableMax,
        bonusAvailableMaxReal = cart.bonusAvailableMaxReal,
        bonusMinConsumption = cart.bonusMinConsumption,
        null,
        cartNotices = CartNotices(
            allowStart = cart.cartNotices.allowStart,
            allowCheck = cart.cartNotices.allowCheck,
            allowOrder = cart.cartNotices.allowOrder,
            cartNoticeList = cart.cartNotices.cartNoticeList?.map {
                // Each notice's propertyClass becomes exceptionClass. A missing minCost stays
                // null, but a missing necessary becomes BigDecimal(Double.MIN_VALUE), the smallest
                // positive double rather than zero.
                CartNotice(
                    id = it.id,
                    exceptionClass = it.propertyClass,
                    description = it.description,
                    typeId = it.typeId,
                    data = CartNoticeData(
                        minCost = it.data?.minCost?.let { minCost -> BigDecimal(minCost.toDouble()) },
                        necessary = BigDecimal(it.data?.necessary ?: Double.MIN_VALUE),
                        null
                    )
                )
            }
        ),
        deliveryIntervalId = cart.deliveryIntervalId,
        deliveryTypeId = cart.deliveryTypeId,
        deliveryPrice = BigDecimal(cart.deliveryPrice),
        delivery = Delivery(
            deliveryPrices = cart.delivery.deliveryPrices?.map {
                // Price tiers are passed by position: delivery price, basket price, the style
                // looked up from styleId's server value, then the current-tier flag. A null
                // deliveryPrices list stays null. In the surrounding Delivery, a null intervalType
                // becomes an empty string, null deliveryPremature and passRequired become false,
                // null pickingCost and maxWeight become zero, pickingCost fills assemblyPrice and
                // leaveUnderDoor fills leaveOrderAtDoor.
                DeliveryPricesItem(
                    BigDecimal(it.deliveryPrice),
                    BigDecimal(it.basketPrice),
                    DeliveryPriceStyle.byServerValue(it.styleId.value),
                    it.isCurrent
                )
            },
            price = BigDecimal(cart.delivery.price),
            nextPrice = cart.delivery.nextPrice?.let { BigDecimal(it.toDouble()) },
            basketTotalForNextPrice = cart.delivery.basketTotalForNextPrice?.let { BigDecimal(it.toDouble()) },
            intervalType = cart.delivery.intervalType ?: "",
            dontCallDoor = cart.delivery.dontCallDoor,
            leaveOrderAtDoor = cart.delivery.leaveUnderDoor,
            deliveryPremature = cart.delivery.deliveryPremature ?: false,
            passRequired = cart.delivery.passRequired ?: false,
            assemblyPrice = cart.delivery.pickingCost?.let { BigDecimal(it.toDouble()) } ?: BigDecimal.ZERO,
            maxWeight = cart.delivery.maxWeight?.let { BigDecimal(it.toDouble()) } ?: BigDecimal.ZERO
        ),
        discountValue = BigDecimal(cart.discountValue),
        pointsValue = BigDecimal(cart.pointsValue),
        deliveryStoreId = cart.deliveryStoreId,
        errorCode = cart.errorCode,
        freeDelivery = cart.freeDelivery,
        id = cart.id,
        cartPromocodeList = cart.cartPromocodeList?.map {
            // A null promo code list stays null rather than empty; each entry's fields are copied
            // as they are.
            CartPromoCode(
                code = it.code,
                actionId = it.actionId,
                conditions = it.conditions,
                briefTerms = it.briefTerms
            )
        },
        orderBuyerNote = cart.orderBuyerNote,
        promocodeActionList = cart.promocodeActionList?.map {
            // discountType is found by comparing each PromocodeDiscountType constant's name with
            // the server string exactly, case included. An unmatched value gives null instead of
            // throwing as valueOf would.
            PromocodeAction(
                id = it.id,
                discount = BigDecimal(it.discount),
                discountType = PromocodeDiscountType.entries.firstOrNull { item ->
                    item.name == it.discountType.value
                },
                freeDelivery = it.freeDelivery,
                minCost = BigDecimal(it.minCost)
            )
        },
        pavilionId = cart.pavilionId,
        positionsCount = cart.positionsCount,
        promocodeDiscountValue = BigDecimal(cart.promocodeDiscountValue),
        saving = BigDecimal(cart.saving),
        totalWeight = BigDecimal(cart.totalWeight),
        totalVolume = BigDecimal(cart.totalVolume),
        totalCost = BigDecimal(cart.totalCost).setScale(2, RoundingMode.HALF_UP),
        totalCostWithoutPoints = BigDecimal(cart.totalCostWithoutPoints)
            .setScale(2, RoundingMode.HALF_UP),
        userId = cart.userId.toInt(),
        userAddressId = cart.userAddressId,
        userAddress = cart.userAddress?.let {
            // A missing id maps to 0L, and a null or empty districtId maps to 0. Any other
            // districtId must be a decimal integer string, or toInt throws NumberFormatException.
            // isLastUsed is always false here.
            UserAddress(
                id = it.id?.toLong() ?: 0L,
                houseNumber = it.houseNumber,
                flatNumber = it.flatNumber,
                entrance = it.entranceNumber,
                flatFloor = it.flatFloor,
                information = it.information,
                isVacationHome = it.isVacationHome ?: false,
                selected = it.selected,
                townTitle = it.townTitle,
                district = it.district,
                districtId = if (!it.districtId.isNullOrEmpty()) it.districtId?.toInt() else 0,
                editable = it.editable,
                streetTitle = it.streetTitle,
                houseFrame = it.houseFrame,
                houseBuilding = it.houseBuilding,
                latLng = LatLng(
                    it.yandexLatitude.toDouble(),
                    it.yandexLongitude.toDouble()
                ),
                zoneType = it.zoneType,
                "",
                townId = it.townId,
                phone = it.phone,
                isOffice = it.isOffice,
                passRequired = it.passRequired,
                isLastUsed = false,
                intercom = it.intercom,
                null,
                null,
                null,
                null,
                null
            )
        },
        gifts = ArrayList(cart.gifts.map {
            // The mapped gifts are copied into a new ArrayList, so the entity receives a mutable
            // list. cart.gifts is read directly, while the optional lists above go through ?.map.
            Gift(
                promoactionId = it.promoactionId,
                id = it.id,
                freeDelivery = it.freeDelivery,
                showInSmallCart = it.showInSmallCart,
                textHead = it.textHead,
                description = it.description,
                name = it.name,
                slug = it.slug,
                goodsCategoryId = it.goodsCategoryId,
                imageUrl = it.imageUrl
            )
        }),
        isCharity = cart.isCharity,
        isAllowHomeDelivery = cart.isAllowHomeDelivery,
        chips = cart.chips,
        chipsTotal = cart.chipsTotal,
        appliedChips = cart.appliedChips,
        availableChips = cart.availableChips,
        isOrderUpdating = cart.isOrderUpdating,
        pavOrderId = cart.pavOrderId,
        goodsPriceWithDiscount = cart.goodsPriceWithDiscount?.let { BigDecimal(it.toDouble()) },
        hasAdultAndAllowedOnlineItems = cart.hasAdultAndAllowedOnlineItems,
        isIdVerificationRequired = cart.isIdVerificationRequired ?: false,
        deliveryType = cart.deliveryType.toString(),
        deliveryIntervalType = cart.deliveryIntervalType,
        deliveryStoreTitle = cart.deliveryStoreTitle,
        deliveryStoreAlias = cart.deliveryStoreAlias,
        allowPointsAndPromo = BigDecimal(cart.allowPointsAndPromo?.value ?: 0),
        privileges = cart.privileges?.map {
            // A missing privilege list becomes an empty list. Just below, deliveryStore is always
            // built and holds a null label and alias when the source store or its market is
            // absent, and a null minCost becomes zero for minCartPrice. Earlier, a null
            // allowPointsAndPromo likewise becomes zero.
            Privileges(
                originalId = it.originalId,
                quantity = it.quantity,
                name = it.name,
                imageSmallUrl = it.imageSmallUrl,
                imagePreviewUrl = it.imagePreviewUrl
            )
        }.orEmpty(),
        deliveryStore = DeliveryStoreMarket(
            market = Market(
                label = cart.deliveryStore?.market?.label,
                alias = cart.deliveryStore?.market?.alias
            )
        ),
        cartCost = cart.cartCost,
        minCartPrice = cart.minCost?.toBigDecimal() ?: BigDecimal.ZERO,
        goodsDiscount = BigDecimal(cart.goodsDiscount),
        chipsDiscount = BigDecimal(cart.chipsDiscount)
    )
}

/**
 * Only the first entry of cartList is mapped, and a null or empty list yields a null cart. Each
 * goods list that the mapper returns as null becomes an empty list.
 */
internal fun LookupResponse.toDomain(mapper: GoodsAgwMapper): CartLookup {
    return CartLookup(
        cart = cartList?.firstOrNull()?.toDomain(),
        goods = mapper.toDomainWithNulls(goodsItemList).orEmpty(),
        goodsRecommendationList = mapper.toDomainWithNulls(goodsRecommendationList).orEmpty(),
        cartShowcase = mapper.toDomainWithNulls(goodsCarouselList).orEmpty()
    )
}
