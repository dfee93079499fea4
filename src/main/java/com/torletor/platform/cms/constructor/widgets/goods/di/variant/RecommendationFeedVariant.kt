/*
 * Assembles the parts of a goods widget for the recommendation feed: logic, strategy, analytics
 * callbacks, view-state mapper, middlewares and renderers, all typed to the RecommendationFeed
 * widget with its specific effects, state and view state. The constructor's dependencies are
 * shared out among them. The logger reaches the logic and three middlewares, the router reaches
 * navigation and analytics callbacks, and the pagination interactor reaches only the page-fetching
 * middleware. Most parts are built once, when the variant is constructed; the two renderers are
 * singleton objects returned by getters.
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
import com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed.RecommendationFeedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed.RecommendationFeedGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware.DecideNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware.GetNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow

/**
 * router and context are plain constructor parameters rather than properties, so they are used
 * only while the properties below are initialized.
 */
class RecommendationFeedVariant(
    router: Router,
    private val logger: LentaLogger,
    context: CmsScreenContext,
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val cartCache: CartCache
) : GoodsWidgetVariant<
    CmsConstructorWidget.RecommendationFeed,
    RecommendationFeedSpecificEffect,
    RecommendationFeedSpecificState,
    RecommendationFeedGoodsWidgetContentViewState
    > {
    // A new logic instance is created per variant, so two variants never share it.
    override val logic: GoodsWidgetLogic<
        CmsConstructorWidget.RecommendationFeed,
        RecommendationFeedSpecificEffect,
        RecommendationFeedSpecificState
        > = RecommendationFeedLogic(logger)

    // The strategy is a singleton object, so every variant instance shares it.
    override val strategy: GoodsWidgetStrategy<CmsConstructorWidget.RecommendationFeed> = RecommendationFeedWidgetStrategy

    // cartCache is stored as a property, but within this class it is only passed in here.
    override val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<
        CmsConstructorWidget.RecommendationFeed,
        RecommendationFeedSpecificEffect,
        RecommendationFeedSpecificState
        > = RecommendationFeedAnalyticsCallbacks(cartCache, context, router)

    override val viewStateMapper = RecommendationFeedGoodsWidgetContentViewStateMapper()

    // Navigation effects are handled with the router and the screen context.
    override val navigationMiddleware = NavigationMiddleware(router, logger, context)

    override val analyticsMiddleware = AnalyticsMiddleware(goodsWidgetAnalytics, logger, context)

    // Each entry is a function from the effect flow and the state flow to a flow of further
    // effects. DecideNextPageMiddleware takes no dependencies, and GetNextPageMiddleware is the
    // only holder of the pagination interactor. setOf keeps insertion order, so iteration yields
    // the deciding middleware before the fetching one.
    override val paginationMiddlewares: Set<
        (
            Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
            Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>
        ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>
        > = setOf(
        DecideNextPageMiddleware(),
        GetNextPageMiddleware(paginationInteractor, logger)
    )

    // A custom getter returns the shared object on every access instead of storing a field.
    override val contentRenderer: GoodsWidgetContentRenderer<
        RecommendationFeedSpecificEffect,
        RecommendationFeedGoodsWidgetContentViewState
        >
        get() = RecommendationFeedContentRenderer

    // Like contentRenderer, this returns the singleton each time, so loading is drawn the same way
    // for every instance.
    override val loadingRenderer: GoodsWidgetLoadingRenderer
        get() = RecommendationFeedLoadingRenderer
}
