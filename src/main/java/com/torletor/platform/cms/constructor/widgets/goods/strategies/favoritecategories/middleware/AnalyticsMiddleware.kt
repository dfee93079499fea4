/*
 * Turns the favorite-categories carousel's analytics effects into calls on the goods widget
 * analytics object. Only Specific effects are unwrapped, and each is handled with transformLatest,
 * so a newer effect cancels one still waiting. Events that need widget data read a single state
 * through states.take(1). Inner flows map to null for pure side effects, and filterNotNull drops
 * those values. SendVisibleItems is the only effect that feeds a new one back, ClearVisibleItems,
 * so the visible-item buffer is emptied after a send.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toGoodsListingName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toViewItemAnalyticsData
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class AnalyticsMiddleware(
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val logger: LentaLogger,
    screenContext: CmsScreenContext,
) : Middleware<
    GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>,
    GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>,
    > {

    /**
     * Listing name used for the shown and pressed carousel events.
     */
    private val source = screenContext.toGoodsListingName()

    /**
     * On the search screen, view-item events report START_SEARCH_CAROUSEL instead of the screen's
     * own listing name. Every other screen type uses the same value as source.
     */
    private val viewItemSource = when (screenContext.screenType) {
        CmsScreenType.SEARCH -> GoodsListingName.START_SEARCH_CAROUSEL
        else -> screenContext.toGoodsListingName()
    }

    /**
     * Computed once at construction from the screen context and attached to every view-item event.
     */
    private val actionId = screenContext.actionId()

    private val actionName = screenContext.actionName()

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> =
        effects
            .filterIsInstance<GoodsWidgetEffect.Specific<FavoriteCategoriesGoodsSpecificEffect>>()
            .map { it.effect }
            .transformLatest { effect ->
                when (effect) {
                    // take(1) waits for one state, so the call happens once per effect and only
                    // after a state is available; the null result means nothing is emitted.
                    FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselShown -> states.take(1).map {
                        goodsWidgetAnalytics.favoriteCategoriesCarouselShown(source)
                        null
                    }

                    FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselPressed -> states.take(1).map {
                        goodsWidgetAnalytics.favoriteCategoriesCarouselPressed(source)
                        null
                    }

                    FavoriteCategoriesGoodsSpecificEffect.Analytics.SendVisibleItems -> states.take(1).map { state ->
                        runCatching {
                            // An empty visible list or a blank title returns null from the whole
                            // map lambda, which skips both sending and the ClearVisibleItems
                            // effect.
                            val visibleItemsState = state.specific.visibleItemsState
                                .takeIf { it.isNotEmpty() } ?: return@map null
                            // The title comes from the content phase; if there is no content or
                            // the title is blank, nothing is sent.
                            val title = state.base.phase.getContentOrNull()?.title
                                ?.takeIf { it.isNotBlank() } ?: return@map null
                            // Each pair from toViewItemAnalyticsData becomes one carouselViewItem
                            // call: the first element is the item id list, and the second is the
                            // no-photo id list, sent as null when blank.
                            visibleItemsState.toViewItemAnalyticsData().forEach {
                                goodsWidgetAnalytics.carouselViewItem(
                                    name = viewItemSource,
                                    listingName = title,
                                    itemIdList = it.first,
                                    noPhotoItemIdList = it.second.takeIf { it.isNotBlank() },
                                    actionId = actionId,
                                    actionName = actionName,
                                )
                            }
                        }.onFailure {
                            // Failures inside the block, including those from the analytics calls,
                            // are logged rather than propagated, so the effect flow keeps running.
                            logger.logError(it)
                        }
                        // Visible items are cleared once sent, even if sending failed.
                        GoodsWidgetEffect.Specific(FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems)
                    }

                    is FavoriteCategoriesGoodsSpecificEffect.Analytics.AddVisibleItems,
                    FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems,
                    -> emptyFlow()
                }.filterNotNull().let { emitAll(it) }
            }
}
