/*
 * Implements the generic goods-widget content renderer for the favorite-categories variant by
 * passing every argument it receives unchanged to FavoriteCategoriesGoodsWidgetContent. As a
 * Kotlin object it holds no state, so the one instance can be handed out wherever this renderer is
 * required.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories.FavoriteCategoriesGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories.FavoriteCategoriesGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect

/**
 * The two type arguments bind this renderer to the favorite-categories specific effect and view
 * state, so the callback for specific effects accepts only FavoriteCategoriesGoodsSpecificEffect.
 */
object FavoriteCategoriesGoodsContentRenderer : GoodsWidgetContentRenderer<
    FavoriteCategoriesGoodsSpecificEffect,
    FavoriteCategoriesGoodsWidgetContentViewState,
    > {

    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: FavoriteCategoriesGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (FavoriteCategoriesGoodsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    ) {
        // Named arguments map each parameter to its namesake one to one, so a parameter added to
        // either signature has to be wired here by hand.
        FavoriteCategoriesGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onSpecificEffect,
            onSharedEffect = onSharedEffect,
            onNavigation = onNavigation,
        )
    }
}
