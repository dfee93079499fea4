/*
 * Declares an analytics contract for cart item events, each method taking one typed payload.
 */
package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData

interface CartItemAnalytics {

    /**
     * Unlike the other methods, takes a payload outside the CartItemAnalyticsData variants.
     */
    fun addToFavorites(data: FavoriteCartItemAnalyticsData)

    fun removeFromCart(data: CartItemAnalyticsData.RemoveCartItem)

    fun addToCart(data: CartItemAnalyticsData.AddCartItem)

    fun errorAddToCart(data: CartItemAnalyticsData.ErrorAddCartItem)
}
