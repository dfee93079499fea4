/*
 * Adapts the carousel goods widget to the shared content-renderer contract by passing every
 * Content argument straight to CarouselGoodsWidgetContent, renamed to that composable's parameter
 * names.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.carousel.CarouselGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.carousel.CarouselGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect

/**
 * It is a stateless singleton, so one instance serves every carousel widget. The type arguments
 * tie it to carousel-specific effects and the carousel view state.
 */
object GoodsCarouselContentRenderer :
    GoodsWidgetContentRenderer<GoodsCarouselSpecificEffect, CarouselGoodsWidgetContentViewState> {

    /**
     * Only names change here: state becomes viewStateHolder and onSpecificEffect becomes
     * carouselEffect. The caller's lambdas are passed on unwrapped, so they receive exactly what
     * the carousel emits.
     */
    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: CarouselGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (GoodsCarouselSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit
    ) = CarouselGoodsWidgetContent(
        id = id,
        viewStateHolder = state,
        productCallbacks = callbacks,
        carouselEffect = onSpecificEffect,
        sharedEffect = onSharedEffect,
        navigationEffect = onNavigationEffect
    )

}
