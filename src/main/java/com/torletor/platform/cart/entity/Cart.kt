/*
 * Holds a snapshot of a shopping cart (costs, bonuses, chips, delivery choice, promo codes and
 * notices) as an immutable data class, plus extension functions that derive values from it. Each
 * function is a pure read of the fields passed to it, with no shared state and no required call
 * order.
 */
package com.torletor.platform.cart.entity

import com.torletor.kmp.receivemethod.data.UserAddress
import java.math.BigDecimal
import com.torletor.platform.entity.availablediscountsinfo.CartPromoCodeDiscountsInfo
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo

/**
 * Nullable fields are optional in the cart data; the functions below substitute defaults for the
 * ones they read.
 */
data class Cart(
        val baseTotalCost: BigDecimal,
        val bonusAvailableMin: Int?,
        val bonusAvailableMax: Int?,
        val bonusAvailableMaxReal: Int?,
        val bonusMinConsumption: Int?,
        val bonusUsing: BonusCartUsing?,
        val cartNotices: CartNotices,
        val deliveryIntervalId: String,
        val deliveryTypeId: Int,
        val deliveryPrice: BigDecimal,
        val discountValue: BigDecimal,
        val pointsValue: BigDecimal?,
        val delivery: Delivery,
        val deliveryStoreId: String?,
        val errorCode: String,
        val freeDelivery: Boolean,
        val id: String,
        val cartPromocodeList: List<CartPromoCode>?,
        val orderBuyerNote: String?,
        val promocodeActionList: List<PromocodeAction>?,
        val pavilionId: String,
        val positionsCount: Int,
        val promocodeDiscountValue: BigDecimal,
        val saving: BigDecimal,
        val totalWeight: BigDecimal,
        val totalVolume: BigDecimal,
        val totalCost: BigDecimal,
        val totalCostWithoutPoints: BigDecimal?,
        val userId: Int,
        val userAddressId: String,
        val userAddress: UserAddress?,
        val gifts: ArrayList<*>,
        val isCharity: Boolean,
        val isAllowHomeDelivery: Boolean,
        val chips: Int?,
        val chipsTotal: Int?,
        val appliedChips: Int?,
        val availableChips: Int?,

        val isOrderUpdating: Boolean?,
        // Id заказа Павильона
        val pavOrderId: String?,
        // Сумма товаров со скидкой
        val goodsPriceWithDiscount: BigDecimal?,
        val hasAdultAndAllowedOnlineItems: Boolean,
        val isIdVerificationRequired: Boolean,
        val deliveryType: String?,
        val deliveryIntervalType: String ?,
        val deliveryStoreTitle: String?,
        val deliveryStoreAlias: String?,
        // Сумма итоговой стоимости корзины, на которую можно применять промокоды и бонусы
        val allowPointsAndPromo: BigDecimal?,

        val privileges: List<Privileges>,

        val cartCost: String?,
        val deliveryStore: DeliveryStoreMarket?,
        val minCartPrice: BigDecimal,
        val goodsDiscount: BigDecimal?,
        val chipsDiscount: BigDecimal?
)

/**
 * Null cart gives zero amounts and an empty code list, so callers need no null check; the
 * arguments are passed positionally in DiscountsInfo's constructor order.
 */
fun Cart?.toDiscountsInfo(): DiscountsInfo {
    // cartCost is text parsed with toBigDecimal, which throws NumberFormatException on non-numeric
    // text; "150.50" becomes 150.50. Each promo code contributes only its code string.
    return DiscountsInfo(
        this?.discountValue ?: BigDecimal.ZERO,
        this?.cartCost?.toBigDecimal() ?: BigDecimal.ZERO,
        this?.cartPromocodeList?.map { CartPromoCodeDiscountsInfo(it.code) }
            ?: emptyList(),
        this?.allowPointsAndPromo ?: BigDecimal.ZERO
    )
}

/**
 * pointsToUse true returns totalCost as is; for example, totalCost 900 and totalCostWithoutPoints
 * 1000 with pointsToUse false yields 1000.
 */
fun Cart.totalCostForDisplay(pointsToUse: Boolean): BigDecimal = if (pointsToUse) {
    totalCost
} else {
    // A cart without totalCostWithoutPoints falls back to totalCost, so the result is never null.
    totalCostWithoutPoints ?: totalCost
}

/** База для постановки заказа в тарифный слой.
 * При активном промокоде к [totalCost] прибавляется [promocodeDiscountValue]. */
fun Cart.deliveryTierBaseCost(promocodeApplied: Boolean): BigDecimal =
    if (promocodeApplied) totalCost + promocodeDiscountValue else totalCost

