/*
 * Reduces each effect into a new state with copy. Each effect type changes only its own fields.
 */
package com.torletor.platform.available.discounts.mvi

class AvailableDiscountsInfoReducer : (AvailableDiscountsInfoEffect, AvailableDiscountsInfoState) -> AvailableDiscountsInfoState {

    override fun invoke(
        effect: AvailableDiscountsInfoEffect,
        state: AvailableDiscountsInfoState
    ): AvailableDiscountsInfoState = when (effect) {
        is AvailableDiscountsInfoEffect.DiscountInfo -> state.copy(
            discountsInfo = effect.discountsInfo
        )
        is AvailableDiscountsInfoEffect.OrdersStatistic.Fetched -> state.copy(
            newPromoOverrideData = effect.couponDiscountInfo
        )
        is AvailableDiscountsInfoEffect.OrdersStatistic.Get -> state.copy(
            isCart = effect.isCart
        )
        is AvailableDiscountsInfoEffect.CartEditState -> state.copy(
            isShopCondition = effect.isShopCondition,
            deliveryType = effect.deliveryType
        )
        else -> state
    }
}
