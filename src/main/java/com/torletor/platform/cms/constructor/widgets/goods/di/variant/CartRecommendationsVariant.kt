/*
 * Assembles the cart recommendations goods widget from injected services, building every property
 * once, in declaration order, when the variant is constructed. The logger is passed to the logic
 * and to the navigation, analytics and next-page middlewares. One cartCache instance is handed to
 * the analytics callbacks, the view-state mapper and the analytics middleware, so all three
 * receive the same object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations.CartRecommendationsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations.CartRecommendationsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.middleware.DecideNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.middleware.GetNextPageMiddleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService

/**
 * router and isOrderEdit have no val, so they are read only while the properties below initialise
 * and are not kept on the instance.
 */
class CartRecommendationsVariant(
    router: Router,
    private val logger: LentaLogger,
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val cartCache: CartCache,
    isOrderEdit: Boolean,
) : GoodsWidgetVariant<
    CmsConstructorWidget.CartRecommendationsList,
    CartRecommendationsSpecificEffect,
    CartRecommendationsSpecificState,
    CartRecommendationsWidgetContentViewState,
    > {
    override val logic = CartRecommendationsLogic(logger)
    /**
     * Referenced without a constructor call, so a single object serves every variant instance.
     */
    override val strategy = CartRecommendationsWidgetStrategy
    override val analyticsCallbacks = CartRecommendationsAnalyticsCallbacks(
        cartCache = cartCache,
        router = router,
    )
    /**
     * isOrderEdit reaches only this mapper, alongside the same cartCache given to the analytics
     * callbacks and middleware.
     */
    override val viewStateMapper = CartRecommendationsWidgetContentViewStateMapper(cartCache, isOrderEdit)

    override val navigationMiddleware = NavigationMiddleware(router, logger)
    override val analyticsMiddleware = AnalyticsMiddleware(cartAnalytics, cartCache, addressesService, logger)

    /**
     * setOf keeps insertion order, so iteration yields DecideNextPageMiddleware before
     * GetNextPageMiddleware; only the latter needs the pagination interactor and logger.
     */
    override val paginationMiddlewares = setOf(
        DecideNextPageMiddleware(),
        GetNextPageMiddleware(paginationInteractor, logger),
    )

    /**
     * Both renderers are referenced as objects without imports, so they resolve from this package
     * and, like the strategy, are shared rather than built per variant.
     */
    override val contentRenderer = CartRecommendationsContentRenderer
    override val loadingRenderer = CartRecommendationsLoadingRenderer
}
