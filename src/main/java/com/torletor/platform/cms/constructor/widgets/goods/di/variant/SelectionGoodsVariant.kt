/*
 * Wires up everything the goods-widget framework needs to run the selection-goods variant: logic,
 * strategy, analytics callbacks, view-state mapping, middlewares and renderers. Constructor
 * dependencies are spread across these parts, so one router, logger and screen context are shared
 * by navigation, analytics and pagination handling. Members assigned with = are built once per
 * variant instance. The three renderers are read through getters that return singleton objects.
 * The four generic arguments bind the widget model, specific effect, specific state and content
 * view state, so mismatched parts fail to compile.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.DecideNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.GetNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.SelectionGoodsReloadMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.SimilarGoodsMiddleware
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.navigation.Router

/**
 * router and context are plain parameters, not properties, because they are only used while the
 * members below are initialised.
 */
class SelectionGoodsVariant(
    router: Router,
    private val logger: LentaLogger,
    context: CmsScreenContext,
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val cartCache: CartCache,
    private val reloader: CmsWidgetReloader,
    private val goodsActionAnalytics: GoodsActionAnalytics,
) : GoodsWidgetVariant<
    CmsConstructorWidget.SelectionGoods,
    SelectionGoodsSpecificEffect,
    SelectionGoodsSpecificState,
    SelectionGoodsWidgetContentViewState
    > {
    override val logic = SelectionGoodsLogic(logger = logger)
    override val strategy = SelectionGoodsWidgetStrategy
    // cartCache is read only here, when the analytics callbacks are built, together with the
    // shared screen context and router.
    override val analyticsCallbacks = SelectionGoodsAnalyticsCallbacks(
        cartCache = cartCache,
        screenContext = context,
        router = router,
    )
    override val viewStateMapper = SelectionGoodsWidgetContentViewStateMapper()
    override val navigationMiddleware = NavigationMiddleware(
        router = router,
        logger = logger,
        screenContext = context,
    )
    override val analyticsMiddleware = AnalyticsMiddleware(
        analytics = goodsActionAnalytics,
        screenContext = context,
        logger = logger,
    )
    // setOf keeps insertion order, so iterating yields the middlewares in the order written. Each
    // entry is a new, distinct instance, so all four stay in the set.
    override val paginationMiddlewares = setOf(
        DecideNextPageMiddleware(),
        GetNextPageMiddleware(
            paginationInteractor = paginationInteractor,
            logger = logger,
        ),
        SelectionGoodsReloadMiddleware(
            reloader = reloader,
        ),
        SimilarGoodsMiddleware(
            router = router,
            analytics = goodsActionAnalytics,
            logger = logger,
        ),
    )
    // These are custom getters rather than stored fields. Because the renderers are objects, every
    // read returns the same instance.
    override val contentRenderer get() = SelectionGoodsContentRenderer
    override val loadingRenderer get() = SelectionGoodsLoadingRenderer
    override val stickyHeaderRenderer get() = SelectionGoodsStickyHeaderRenderer
}
