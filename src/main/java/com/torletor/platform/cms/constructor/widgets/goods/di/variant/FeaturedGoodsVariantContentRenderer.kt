/*
 * Adapts the featured goods content composable to the GoodsWidgetContentRenderer contract, so a
 * variant can hand it out through that interface. It holds no state, and each composition forwards
 * the widget id, the featured view state, the product callbacks and the three effect sinks
 * unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.featured.FeaturedGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.featured.FeaturedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect

object FeaturedGoodsVariantContentRenderer : GoodsWidgetContentRenderer<
    FeaturedGoodsSpecificEffect,
    FeaturedGoodsWidgetContentViewState,
    > {

    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: FeaturedGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onEffect: (FeaturedGoodsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    ) {
        // The contract's onEffect is passed as onSpecificEffect, so only featured-specific effects
        // travel on it, while shared effects and navigation keep their own separate lambdas.
        FeaturedGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onEffect,
            onSharedEffect = onSharedEffect,
            onNavigation = onNavigation,
        )
    }
}
