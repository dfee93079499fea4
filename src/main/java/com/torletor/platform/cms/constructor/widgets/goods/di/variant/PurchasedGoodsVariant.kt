/*
 * Assembles the purchased-products goods widget from a strategy, logic, analytics callbacks, a
 * view-state mapper, two middlewares and two renderers. The constructor dependencies are spread
 * over these parts. The router and screen context reach the callbacks and the navigation
 * middleware. The logger reaches the logic and both middlewares. The cart cache goes only to the
 * analytics callbacks. Each part is built once, when the variant is constructed, and every read of
 * a property then returns that same object. No pagination middleware is registered.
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
import com.torletor.platform.cms.constructor.widgets.goods.android.purchased.PurchasedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.purchased.PurchasedGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsWidgetStrategy
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow

/**
 * The generic arguments bind this variant to the PurchasedProducts widget model and the purchased
 * effect, state and view-state types, so every part below must agree on them. context, router and
 * screenContext are plain constructor parameters, usable only while properties are initialized.
 * logger, cartCache and goodsWidgetAnalytics are also kept as private fields.
 */
class PurchasedGoodsVariant(
    context: Context,
    router: Router,
    private val logger: LentaLogger,
    screenContext: CmsScreenContext,
    private val cartCache: CartCache,
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics
) : GoodsWidgetVariant<
        CmsConstructorWidget.PurchasedProducts,
        PurchasedGoodsSpecificEffect,
        PurchasedGoodsSpecificState,
        PurchasedGoodsWidgetContentViewState
    > {

    // The strategy is assigned without being constructed, so every variant instance holds the same
    // reference.
    override val strategy = PurchasedGoodsWidgetStrategy

    override val logic = PurchasedGoodsLogic(
        logger = logger
    )

    override val analyticsCallbacks = PurchasedGoodsAnalyticsCallbacks(
        cartCache = cartCache,
        screenContext = screenContext,
        router = router
    )

    // The Android Context is used only here, for building view state.
    override val viewStateMapper = PurchasedGoodsWidgetContentViewStateMapper(
        context = context
    )

    // The parameter named context receives screenContext, not the Android Context.
    override val analyticsMiddleware = AnalyticsMiddleware(
        goodsWidgetAnalytics = goodsWidgetAnalytics,
        logger = logger,
        context = screenContext
    )

    override val navigationMiddleware = NavigationMiddleware(
        router = router,
        logger = logger,
        screenContext = screenContext
    )

    // The set is empty, so no pagination transform is applied to the effect stream. Each entry
    // would take the effect and state flows and return further effects.
    override val paginationMiddlewares: Set<
        (
            Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>>,
            Flow<GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>>
        ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>>
    > = setOf()

    // Both renderers use custom getters with no backing field, so each read returns the referenced
    // renderer directly.
    override val contentRenderer: GoodsWidgetContentRenderer<PurchasedGoodsSpecificEffect, PurchasedGoodsWidgetContentViewState>
        get() = PurchasedGoodsContentRenderer

    override val loadingRenderer: GoodsWidgetLoadingRenderer
        get() = PurchasedGoodsLoadingRenderer

}
