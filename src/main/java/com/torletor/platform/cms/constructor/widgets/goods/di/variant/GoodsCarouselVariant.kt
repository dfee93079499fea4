/*
 * Assembles the carousel flavour of the goods widget: a strategy, a logic, a view-state mapper,
 * two renderers, analytics callbacks and three kinds of middleware. All of them are typed on the
 * same widget, effect, state and view-state types, so they fit one GoodsWidgetVariant. Constructor
 * dependencies go to the parts that need them. The toggles repository and logger are shared by
 * several parts, while the router and screen context are only read while the properties
 * initialize.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.carousel.CarouselGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.carousel.CarouselGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware.DecideNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware.GetNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow

class GoodsCarouselVariant(
    router: Router,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger,
    context: CmsScreenContext,
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val cartCache: CartCache,
) : GoodsWidgetVariant<
    CmsConstructorWidget.Goods,
    GoodsCarouselSpecificEffect,
    GoodsCarouselSpecificState,
    CarouselGoodsWidgetContentViewState,
    > {

    /**
     * The strategy is a shared object rather than a per-instance value, so every carousel variant
     * points at the same one.
     */
    override val strategy: GoodsWidgetStrategy<CmsConstructorWidget.Goods> = GoodsCarouselWidgetStrategy

    /**
     * A new logic is created per variant instance with the logger, and its type fixes the widget,
     * effect and state types that the analytics callbacks and middlewares below must match.
     */
    override val logic: GoodsWidgetLogic<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect, GoodsCarouselSpecificState> =
        GoodsCarouselLogic(logger)

    /**
     * Type is inferred from the mapper, which reads the same toggles repository that the
     * navigation middleware and the next-page decision middleware also receive.
     */
    override val viewStateMapper =
        CarouselGoodsWidgetContentViewStateMapper(togglesRepository)

    /**
     * The getter returns the same object on each access, so repeated reads create no new
     * renderers.
     */
    override val contentRenderer: GoodsWidgetContentRenderer<GoodsCarouselSpecificEffect, CarouselGoodsWidgetContentViewState>
        get() = GoodsCarouselContentRenderer

    override val loadingRenderer: GoodsWidgetLoadingRenderer
        get() = GoodsCarouselLoadingRenderer

    /**
     * The router and screen context are not stored as properties, so they reach only this and the
     * middlewares built during construction.
     */
    override val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect, GoodsCarouselSpecificState> =
        GoodsCarouselAnalyticsCallbacks(cartCache, context, router)

    override val analyticsMiddleware = AnalyticsMiddleware(goodsWidgetAnalytics, logger, context)

    override val navigationMiddleware = NavigationMiddleware(router, togglesRepository, logger, context)

    /**
     * Each entry is a function from the effect stream and the state stream to a stream of further
     * effects. setOf keeps the listed order, with the next-page decision entry before the
     * page-fetching one, and the two are distinct instances, so neither is dropped as a duplicate.
     */
    override val paginationMiddlewares: Set<
        (
            Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
            Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>,
        ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
        > =
        setOf(
            DecideNextPageMiddleware(togglesRepository),
            GetNextPageMiddleware(paginationInteractor, logger),
        )
}
