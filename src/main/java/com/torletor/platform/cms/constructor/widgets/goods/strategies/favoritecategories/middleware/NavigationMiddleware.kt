/*
 * Turns navigation effects of the favorite-categories goods widget into router calls. Only
 * Navigation effects are kept from the effect stream, and each one is paired with a single
 * snapshot of the widget state before the navigation runs as a side effect. A product tap builds
 * goods details arguments from the tapped item, its list position and the screen's analytics
 * context. A carousel "all" tap opens a fixed goods listing. The inner flow emits no values, so
 * the work consists only of the router calls, and failures are logged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.analytics.pageVisitSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods_action.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function type, so it fits wherever a middleware that takes effects and states
 * and returns effects is expected. The router, logger and screen context are shared by every
 * effect it handles.
 */
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> {

    /**
     * With flatMapLatest, a newer navigation effect cancels the handling of an earlier one that
     * has not finished. Because of take(1), only the state current when the effect arrives is
     * used, and later state changes are not awaited.
     */
    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods,
                FavoriteCategoriesGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> = effects
        .filterIsInstance<GoodsWidgetEffect.Navigation>()
        .flatMapLatest { effect ->
            states.take(1).flatMapLatest { state ->
                flow<Unit> {
                    // Errors from building arguments or from the router are caught here, so one
                    // failed navigation does not end the returned flow with an error.
                    try {
                        when (effect) {
                            is GoodsWidgetEffect.Navigation.ToGoodsDetails -> {
                                // Without loaded content there is nothing to open, so the effect
                                // is dropped without navigating.
                                val content = state.base.phase.getContentOrNull() ?: return@flow
                                // The position is found by goods id. For example, if the tapped
                                // item is third in the list, the index is 2, and that same value
                                // is passed as sourcePosition below.
                                val goodsIndex = content.goods.indexOfFirst { it.goods.id == effect.goodsId }
                                // An id that is absent from the current content gives -1, and the
                                // tap is ignored.
                                if (goodsIndex < 0) return@flow

                                val adActionId = screenContext.actionId()
                                // Ad analytics are attached only when the screen context has an
                                // action id. A missing action name then becomes an empty string.
                                val adAnalytics = if (adActionId != null) {
                                    GoodsDetailsArguments.ActionAnalytics(
                                        adActionId.toString(),
                                        screenContext.actionName().orEmpty()
                                    )
                                } else {
                                    null
                                }
                                val goods = content.goods[goodsIndex].goods

                                // The state's localGoods travel with the chosen goods. The other
                                // fields come from the effect and from the screen context.
                                val detailsArgs = GoodsDetailsArguments.create(
                                    goods = goods,
                                    actionAnalytics = adAnalytics,
                                    actionPlace = screenContext.goodsActionPlace()
                                        .toAnalyticsForGoodsDetailsMarketingActionPlace(),
                                    allPreviousLocalGoods = state.localGoods,
                                    sourcePosition = goodsIndex,
                                    productPageSource = effect.productPageSource,
                                    carouselName = effect.carouselName,
                                    carouselId = effect.carouselId,
                                    pageVisitSource = screenContext.pageVisitSource(),
                                    listingName = effect.listingName,
                                    recommendationId = effect.recommendationId,
                                )

                                // The screen type chooses which command opens the details. Catalog
                                // screens use the catalog command, and every other screen type
                                // uses the goods command, with the same arguments.
                                when (effect.screenType) {
                                    CmsScreenType.CATALOG -> {
                                        router.navigate(CatalogNavigationCommand.OpenGoodsDetails(detailsArgs))
                                    }

                                    else -> {
                                        router.navigate(GoodsNavigationCommand.OpenGoodsDetails(detailsArgs))
                                    }
                                }
                            }

                            is GoodsWidgetEffect.Navigation.CarouselAllClick -> {
                                // The "all" action does not read the state. It always opens the
                                // same favorite-categories listing, with a fixed app bar title and
                                // search source.
                                router.navigate(
                                    command = CatalogNavigationCommand.OpenGoodsListing(
                                        appBarText = "Товары из любимых категорий",
                                        listingName = GoodsListingName.FAVORITE_CATEGORIES,
                                        source = SearchSource.FAVORITE_CATEGORIES_GOODS,
                                    ),
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // After logging, this effect's inner flow completes normally without
                        // emitting and without navigating.
                        logger.logError(e)
                    }
                }
            }
        }.emptyFlatMap()
}
