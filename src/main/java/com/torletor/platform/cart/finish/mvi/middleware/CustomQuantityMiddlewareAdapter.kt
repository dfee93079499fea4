/*
 * Fits the shared custom-quantity middleware to the cart finish screen. It supplies functions that
 * pick clicks out of the effect stream, resolve them to goods, read the in-cart count and choose
 * the source. It also passes the function that turns quantity parameters into a navigation effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.mergeLocalGoodsForShowing
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.Flow

class CustomQuantityMiddlewareAdapter(
    customQtyClickFlowFilter: (Flow<CartFinishEffect>) -> Flow<@JvmWildcard CartFinishEffect.CustomQtyClick>,
    customQtyClickToGoods: (CartFinishEffect.CustomQtyClick, CartFinishState) -> Goods?,
    toNavigation: (CustomQtyParams) -> CartFinishEffect.Navigation,
    sourceOf: (CartFinishState) -> CustomQtySource,
) : CustomQuantityMiddleware.Adapter<
    CartFinishEffect,
    CartFinishState,
    CartFinishEffect.CustomQtyClick
>(
    effectFilter = customQtyClickFlowFilter,
    goods = customQtyClickToGoods,
    inCartCount = { click, state ->
        state.cartState.mergeLocalGoodsForShowing()[click.goodsId]?.goodsCount?.count ?: 0
    },
    openBottomSheetEffect = toNavigation,
    source = sourceOf,
)
