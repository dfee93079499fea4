/*
 * Turns navigation effects from a goods carousel widget into router calls and emits no values of
 * its own. invoke keeps only navigation effects from the effect stream. For each one, it reads a
 * single widget state to find the clicked goods and its position. Goods-detail clicks build
 * GoodsDetailsArguments from that state and the screen context. "All" clicks go through
 * navigateByDeeplink, which maps the screen type to a marketing place for deeplink analytics, and
 * any error during a navigation is logged and swallowed so the stream keeps running.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.analytics.pageVisitSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods_action.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Middleware shaped as a function of the effect and state flows. It is used only for its side
 * effects on the router, so it returns Flow<Nothing>, which can never emit a value.
 */
class NavigationMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>,
) -> Flow<Nothing> {

    /**
     * flatMapLatest cancels the handling of an earlier navigation effect if a newer one arrives
     * before it finishes. The inner take(1) reads only the first state emitted when the states
     * flow is collected for this effect, so later state changes do not re-run the navigation.
     */
    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>,
    ): Flow<Nothing> = effects
        .filterIsInstance<GoodsWidgetEffect.Navigation>()
        .flatMapLatest { effect ->
            // Only the current state at the moment of the effect is used
            states.take(1).flatMapLatest { state ->
                flow<Unit> {
                    // Wrapping the whole branch means an exception from argument building or the
                    // router is logged instead of failing the collected flow and stopping further
                    // navigation.
                    try {
                        when (effect) {
                            is GoodsWidgetEffect.Navigation.ToGoodsDetails -> {
                                // If the widget phase holds no content, the click is dropped
                                // without navigating.
                                val content = state.base.phase.getContentOrNull() ?: return@flow
                                // The position is found by goods id. For example, with goods ids
                                // [a, b, c] and effect.goodsId = b, index is 1, which becomes
                                // sourcePosition and selects content.goods[1].
                                val index = content.goods.indexOfFirst { it.goods.id == effect.goodsId }
                                // indexOfFirst returns -1 when the clicked goods is no longer in
                                // the content, so nothing is opened.
                                if (index < 0) return@flow
                                // Action analytics are attached only when the screen context has
                                // an action id; a missing action name is sent as an empty string.
                                val actionAnalytics = screenContext.actionId()
                                    ?.let { actionId ->
                                        GoodsDetailsArguments.ActionAnalytics(
                                            actionId.toString(),
                                            screenContext.actionName().orEmpty()
                                        )
                                    }
                                // Along with the clicked goods, the arguments carry the widget's
                                // local goods from the state and analytics taken from both the
                                // effect and the screen context.
                                val goodsArgument = GoodsDetailsArguments.create(
                                    goods = content.goods[index].goods,
                                    productPageSource = effect.productPageSource,
                                    carouselName = effect.carouselName,
                                    carouselId = effect.carouselId,
                                    sourcePosition = index,
                                    allPreviousLocalGoods = state.localGoods,
                                    actionAnalytics = actionAnalytics,
                                    pageVisitSource = screenContext.pageVisitSource(),
                                    actionPlace = screenContext.goodsActionPlace()
                                        .toAnalyticsForGoodsDetailsMarketingActionPlace(),
                                    listingName = effect.listingName,
                                    recommendationId = effect.recommendationId
                                )

                                // Promo-action screens open details through the catalog command;
                                // every other screen type uses the goods command with the same
                                // arguments.
                                when (effect.screenType) {
                                    CmsScreenType.PROMOACTION -> {
                                        router.navigate(CatalogNavigationCommand.OpenGoodsDetails(goodsArgument))
                                    }

                                    else -> router.navigate(GoodsNavigationCommand.OpenGoodsDetails(goodsArgument))
                                }
                            }

                            is GoodsWidgetEffect.Navigation.CarouselAllClick -> {
                                // This branch uses no goods or state; the URL and the widget
                                // identity go straight to deeplink handling.
                                navigateByDeeplink(
                                    url = effect.url,
                                    type = effect.screenType,
                                    widgetId = effect.widgetId,
                                    widgetName = effect.widgetName
                                )
                            }
                        }
                    } catch (throwable: Throwable) {
                        // The error is only logged; the inner flow then completes normally, so the
                        // outer flow goes on to the next effect.
                        logger.logError(throwable)
                    }
                }
            }
        }
        .emptyFlatMap()

    /**
     * Resolves a CMS deeplink into a navigation command and sends it to the router. A null widget
     * id or name becomes an empty analytics string, and the source is always GOODS_CAROUSEL.
     */
    private fun navigateByDeeplink(
        url: String,
        type: CmsScreenType,
        widgetId: String?,
        widgetName: String?,
    ) {
        router.navigate(
            handleCmsDeeplink(
                repository = togglesRepository,
                deeplink = url,
                analyticsName = widgetName.orEmpty(),
                analyticsId = widgetId.orEmpty(),
                source = PageVisitSource.GOODS_CAROUSEL,
                places = CmsDeeplinkPlaces(
                    marketingInstrumentPlace = when (type) {
                        // Each listed screen type maps to the marketing place of the same name,
                        // and any type not listed falls back to MAIN_PAGE.
                        CmsScreenType.PROMOACTION -> MarketingInstrumentPlace.PROMOACTION
                        CmsScreenType.PROFILE -> MarketingInstrumentPlace.PROFILE
                        CmsScreenType.CART -> MarketingInstrumentPlace.CART
                        CmsScreenType.CATALOG_1 -> MarketingInstrumentPlace.CATALOG_1
                        CmsScreenType.CATALOG_2 -> MarketingInstrumentPlace.CATALOG_2
                        CmsScreenType.LISTING -> MarketingInstrumentPlace.LISTING
                        CmsScreenType.SEARCH -> MarketingInstrumentPlace.SEARCH
                        CmsScreenType.START_SEARCH -> MarketingInstrumentPlace.START_SEARCH
                        CmsScreenType.START_PAGE -> MarketingInstrumentPlace.START_PAGE
                        CmsScreenType.ORDER_HISTORY -> MarketingInstrumentPlace.ORDER_HISTORY
                        CmsScreenType.COMBO_DETAILS -> MarketingInstrumentPlace.COMBO_DETAILS
                        CmsScreenType.MAIN_PAGE -> MarketingInstrumentPlace.MAIN_PAGE
                        CmsScreenType.CARD1 -> MarketingInstrumentPlace.CARD1
                        CmsScreenType.LOYALTY_CARD -> MarketingInstrumentPlace.LOYALTY_CARD
                        CmsScreenType.ZOO -> MarketingInstrumentPlace.ZOO
                        CmsScreenType.LENTA_BAR -> MarketingInstrumentPlace.LENTA_BAR
                        else -> MarketingInstrumentPlace.MAIN_PAGE
                    },
                    goodsActionPlace = type.goodsActionPlace(),
                    null
                )
            )
        )
    }
}
