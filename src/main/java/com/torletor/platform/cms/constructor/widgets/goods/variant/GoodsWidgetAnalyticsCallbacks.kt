/*
 * Declares the hooks a goods widget variant implements so the caller can build analytics payloads
 * for favorites and cart actions and trigger side actions such as showing a message or navigating.
 * It is generic over the widget type W and the variant's own effect and state types; each builder
 * receives the shared GoodsWidgetState that wraps SpecificState.
 */
package com.torletor.platform.cms.constructor.widgets.goods.variant

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

interface GoodsWidgetAnalyticsCallbacks<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState> {
    fun showCanNotDeleteGoods(text: String)
    fun navigateToGoodsToOrder(): Boolean

    fun favoriteAnalyticsData(
        favorite: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<W, SpecificState>,
    ): FavoriteCartItemAnalyticsData

    fun navigateToAuthEnterPhone(
        favorite: GoodsSharedEffect.Favorites.OnClick,
    )

    /**
     * parentPosition and price are nullable, so implementations must handle a missing outer
     * position or an unknown price.
     */
    fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        position: Int,
        parentPosition: Int?,
        price: BigDecimal?,
        state: GoodsWidgetState<W, SpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ) : CartItemAnalyticsData.AddCartItem


    /**
     * Unlike the add builder, removal gets no position or price, only the goods, count, state and
     * operation.
     */
    fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: GoodsWidgetState<W, SpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ): CartItemAnalyticsData.RemoveCartItem
}
