package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.health.HealthInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * Mutations return Result<Any>; cartReturn picks which sections the result includes, and DEFAULT
 * requests the cart, goods items and total cost.
 */
interface CartRepository {
    suspend fun add(
        goodsId: String,
        count: Int,
        step: Int,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        item: CartItemAnalyticsData.AddCartItem,
        healthInfo: HealthInfo,
        cardAction: CardAction = CardAction.UNKNOWN,
        cartPageView: CartPageView? = null
    ): Result<Any>

    suspend fun addAll(
        list: ArrayList<LocalGoods>,
        cardAction: CardAction
    ): Result<Any>

    fun cartFlow(): SharedFlow<Any>

    /**
     * Takes both the new count and previousCount, so callers must read the old count before
     * changing it.
     */
    suspend fun modify(
        cartItemId: String,
        count: Int,
        step: Int,
        previousCount: Int,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        data: CartItemAnalyticsData,
        shelfLifeData: HealthInfo,
        cardAction: CardAction = CardAction.UNKNOWN
    ): Result<Any>

    suspend fun remove(
        count: Int,
        step: Int,
        cartItemId: String,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        data: CartItemAnalyticsData.RemoveCartItem,
        healthInfo: HealthInfo,
        cardAction: CardAction = CardAction.UNKNOWN
    ): Result<Any>
}
