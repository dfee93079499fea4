/*
 * Holds one shopping cart as a single immutable value: money totals as Money, bonus, points and
 * chips counts, delivery choices, promocodes, gifts and eligibility flags. It has no logic of its
 * own, so any derived figure must be computed by the code that reads these fields.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money
import com.torletor.kmp.receivemethod.data.UserAddress

/**
 * Being a data class, it gets equality, hashCode and copy from every constructor property, so
 * carts with identical fields compare equal and changes are made by copy. Readers must handle null
 * for each nullable field, and must convert amounts before combining Money, Int and Double values.
 */
data class Cart(
    val baseTotalCost: Money,
    val bonusAvailableMin: Int?,
    val bonusAvailableMax: Int?,
    val bonusAvailableMaxReal: Int?,
    val bonusMinConsumption: Int?,
    val bonusUsing: BonusCartUsing?,
    val cartNotices: CartNotices,
    val deliveryIntervalId: String,
    val deliveryTypeId: Int,
    val deliveryPrice: Money,
    val discountValue: Money,
    val pointsValue: Double?,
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
    val promocodeDiscountValue: Money,
    val saving: Money,
    val totalWeight: Double,
    val totalVolume: Double,
    val totalCost: Money,
    val totalCostWithoutPoints: Money?,
    val userId: Int,
    val userAddressId: String,
    val userAddress: UserAddress?,
    val gifts: List<Gift>,
    val isCharity: Boolean,
    val isAllowHomeDelivery: Boolean,
    val chips: Int?,
    val chipsTotal: Int?,
    val appliedChips: Int?,
    val availableChips: Int?,
    val isOrderUpdating: Boolean?,
    val pavOrderId: String?,
    val goodsPriceWithDiscount: Money?,
    val hasAdultAndAllowedOnlineItems: Boolean,
    val isIdVerificationRequired: Boolean,
    val deliveryType: String?,
    val deliveryIntervalType: String?,
    val deliveryStoreTitle: String?,
    val deliveryStoreAlias: String?,
    val allowPointsAndPromoMode: PointsAndPromoMode,

    val privileges: List<Privileges>,

    val cartCost: Money?,

    val deliveryStore: DeliveryStoreMarket?,
    val minCartPrice: Money,

    val goodsDiscount: Money?,
    val chipsDiscount: Money?,
)
