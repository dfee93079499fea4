/*
 * Connects goods-widget effects and state to the shared favorite-click middleware. The constructor
 * lambdas let only Favorites.OnClick shared effects through and report authorization from the auth
 * data source. They also look up the clicked goods in the current state and return its id paired
 * with its current favorite flag. That lookup yields null when the effect is another kind, the
 * state has no goods list, or no item has that id. The overrides turn the same click effect into
 * analytics data or an auth-navigation callback.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import kotlinx.coroutines.flow.filter

/**
 * Реализация адаптера для общего [FavoriteClickMiddleware.Adapter].
 */
class SharedFavoriteClickMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    private val authStatusDataSource: AuthStatusDataSource,
    private val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<W, SpecificEffect, SpecificState>,
) : FavoriteClickMiddleware.Adapter<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>, GoodsWidgetEffect<W, SpecificEffect>>(
    // В downstream пропускаются только эффекты клика по избранному
    { effects ->
        effects.filter { (it.sharedEffectOrNull() as? GoodsSharedEffect.Favorites.OnClick) != null }
    },
    { authStatusDataSource.isAuthorized() },
    { effect, state ->
        (effect.sharedEffectOrNull() as? GoodsSharedEffect.Favorites.OnClick)?.goodsId?.let { goodsId ->
            state.goodsList()?.firstOrNull { it.goods.id == goodsId }?.let { goodsId to it.goods.inFavorites }
        }
    },
) {

    // Any effect other than a Favorites.OnClick shared effect ends in error(), which throws
    // IllegalStateException naming the received effect.
    override fun cartItemFavoritesData(
        widgetEffect: GoodsWidgetEffect<W, SpecificEffect>,
        widgetState: GoodsWidgetState<W, SpecificState>,
    ): FavoriteCartItemAnalyticsData =
        widgetEffect.sharedEffectOrNull()
            ?.let { it as? GoodsSharedEffect.Favorites.OnClick }
            ?.let { effect ->
                analyticsCallbacks.favoriteAnalyticsData(
                    favorite = effect,
                    state = widgetState,
                )
            } ?: error(
            "Ожидался shared-эффект ${GoodsSharedEffect.Favorites.OnClick::class.java.simpleName}, но пришёл $widgetEffect"
        )

    // Unlike the analytics method, this one ignores any effect other than OnClick without raising
    // an error.
    override fun navigateToAuthEnterPhone(widgetEffect: GoodsWidgetEffect<W, SpecificEffect>) {
        val sharedEffect = widgetEffect.sharedEffectOrNull()
        if (sharedEffect is GoodsSharedEffect.Favorites.OnClick) {
            analyticsCallbacks.navigateToAuthEnterPhone(sharedEffect)
        }
    }
}
