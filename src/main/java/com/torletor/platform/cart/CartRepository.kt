/*
 * Declares the suspending cart operations, which add one or many goods, change a quantity or
 * remove goods, plus a shared flow of GoodsOperationResult values.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.health.HealthInfo
import kotlinx.coroutines.flow.SharedFlow

interface CartRepository {
    /**
     * Takes the target newQuantity with initialStampsPerItem. If callers omit them, cartReturn is
     * CartReturn.DEFAULT, source is CardAction.UNKNOWN and pageView is null.
     */
    suspend fun add(
        goodsId: String,
        initialStampsPerItem: Int,
        newQuantity: Int,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem,
        healthInfo: HealthInfo,
        source: CardAction = CardAction.UNKNOWN,
        pageView: CartPageView? = null
    )

    suspend fun addAll(
        items: ArrayList<AddItem>,
        source: CardAction
    )

    /**
     * Being a SharedFlow, it lets several collectors observe the same emitted results.
     */
    fun cartFlow(): SharedFlow<GoodsOperationResult>

    /**
     * Unlike add, it takes both initialQuantity and newQuantity and accepts any
     * CartItemAnalyticsData rather than only the AddCartItem subtype.
     */
    suspend fun modify(
        goodsId: String,
        initialStampsPerItem: Int,
        initialQuantity: Int,
        newQuantity: Int,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        cartItemAnalyticsData: CartItemAnalyticsData,
        healthInfo: HealthInfo,
        source: CardAction = CardAction.UNKNOWN
    )

    /**
     * Takes only the initial quantity and stamps, and its analytics are limited to the
     * RemoveCartItem subtype.
     */
    suspend fun remove(
        initialQuantity: Int,
        initialStampsPerItem: Int,
        goodsId: String,
        cartReturn: CartReturn = CartReturn.DEFAULT,
        cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem,
        healthInfo: HealthInfo,
        source: CardAction = CardAction.UNKNOWN
    )
}
