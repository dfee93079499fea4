/*
 * Assembles the featured-products goods widget from its parts: logic, strategy, analytics
 * callbacks, view-state mapper, navigation and analytics middlewares, and renderers. The
 * constructor dependencies are shared out among these parts: the router goes to the analytics
 * callbacks and to navigation, the logger to the logic and both middlewares, and the screen
 * context to the callbacks and both middlewares. Most parts are built once, when the variant is
 * constructed. The two renderers are instead read through getters.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import android.content.Context

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.featured.FeaturedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.featured.FeaturedGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow

/**
 * Only logger, cartCache and goodsWidgetAnalytics are kept as properties. Context, router and
 * screenContext are plain constructor parameters, read only by the property initializers below.
 */
class FeaturedGoodsVariant(
    context: Context,
    router: Router,
    private val logger: LentaLogger,
    screenContext: CmsScreenContext,
    private val cartCache: CartCache,
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
) : GoodsWidgetVariant<
    CmsConstructorWidget.FeaturedProducts,
    FeaturedGoodsSpecificEffect,
    FeaturedGoodsSpecificState,
    FeaturedGoodsWidgetContentViewState,
    > {

    /**
     * The four type arguments of the variant (widget model, specific effect, specific state, view
     * state) must agree across every member, and here they fix the logic to featured products.
     */
    override val logic: GoodsWidgetLogic<
        CmsConstructorWidget.FeaturedProducts,
        FeaturedGoodsSpecificEffect,
        FeaturedGoodsSpecificState,
        > = FeaturedGoodsLogic(logger)

    /**
     * A single shared strategy object is assigned here, so this member is not rebuilt per variant.
     */
    override val strategy: GoodsWidgetStrategy<CmsConstructorWidget.FeaturedProducts> = FeaturedGoodsWidgetStrategy

    /**
     * Takes the cart cache, screen context and router. The Android context and the logger are not
     * passed in.
     */
    override val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<
        CmsConstructorWidget.FeaturedProducts,
        FeaturedGoodsSpecificEffect,
        FeaturedGoodsSpecificState,
        > = FeaturedGoodsAnalyticsCallbacks(
        cartCache = cartCache,
        screenContext = screenContext,
        router = router,
    )

    /**
     * This is the only member that receives the Android Context.
     */
    override val viewStateMapper = FeaturedGoodsWidgetContentViewStateMapper(
        context = context,
    )

    /**
     * Gets the same router instance as the analytics callbacks, so both resolve navigation against
     * one router.
     */
    override val navigationMiddleware = NavigationMiddleware(
        router = router,
        logger = logger,
        screenContext = screenContext,
    )

    /**
     * The parameter named context receives the CMS screen context here, not the Android Context.
     */
    override val analyticsMiddleware = AnalyticsMiddleware(
        goodsWidgetAnalytics = goodsWidgetAnalytics,
        logger = logger,
        context = screenContext,
    )

    /**
     * Each pagination middleware would take the effect flow and the state flow and return further
     * effects. The empty set means this variant adds no such middleware.
     */
    override val paginationMiddlewares: Set<
        (
            Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
            Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>,
        ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
        > = emptySet()

    /**
     * The custom getter has no backing field, so the renderer is looked up on each read rather
     * than stored at construction.
     */
    override val contentRenderer: GoodsWidgetContentRenderer<FeaturedGoodsSpecificEffect, FeaturedGoodsWidgetContentViewState>
        get() = FeaturedGoodsVariantContentRenderer

    /**
     * Like the content renderer, this is resolved on every read through the getter instead of
     * being held in a field.
     */
    override val loadingRenderer: GoodsWidgetLoadingRenderer
        get() = FeaturedGoodsVariantLoadingRenderer
}
