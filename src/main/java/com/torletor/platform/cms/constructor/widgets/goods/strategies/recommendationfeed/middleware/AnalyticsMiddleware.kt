/*
 * Turns recommendation feed effects into analytics events. The middleware is a function that takes
 * the effect stream and the state stream and returns the effects it wants fed back. Only Specific
 * effects pass through. The waterfall shown, scroll and end effects are each reported to
 * CmsGoodsWidgetAnalytics with a source derived from the screen, and they emit nothing back.
 * SendVisibleItems reads the current state once, reports each visible item, then emits
 * ClearVisibleItems.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.analytics.WaterfallGoodsSource
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toViewItemAnalyticsData
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function type so it can be invoked directly with the two flows; its only fields
 * are the three constructor collaborators.
 */
class AnalyticsMiddleware(
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext,
) : (Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>, Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {

    // Screen type ordinals 4 and 9 have their own sources; every other screen counts as the main page
    private val waterfallSource: WaterfallGoodsSource
        get() = when (screenContext.screenType.ordinal) {
            4 -> WaterfallGoodsSource.CATALOG_1
            9 -> WaterfallGoodsSource.START_PAGE
            else -> WaterfallGoodsSource.MAIN_PAGE
        }

    /**
     * Non-Specific effects are dropped by filterIsInstance, so the returned flow only holds what
     * the SendVisibleItems branch emits. transformLatest cancels the block for an older effect
     * when a newer one arrives, which can stop a SendVisibleItems that is still waiting on the
     * state stream.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> = actions.filterIsInstance<GoodsWidgetEffect.Specific<RecommendationFeedSpecificEffect>>()
        .map { it.effect }
        .transformLatest { effect ->
            when (effect) {
                is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsShown -> {
                    // waterfallSource is a getter, so the screen type is read again for every
                    // event sent.
                    goodsWidgetAnalytics.waterfallGoodsShown(
                        waterfallGoodsId = effect.waterfallGoodsId,
                        waterfallGoodsName = effect.waterfallGoodsName,
                        goodsCollectionId = effect.goodsCollectionId,
                        itemsCount = effect.itemsTotalCount,
                        source = waterfallSource,
                    )
                }

                is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsScroll -> {
                    // Carries the same fields as the shown event plus scroll progress: the current
                    // item count and the depth percentage, both passed on from the effect
                    // unchanged.
                    goodsWidgetAnalytics.waterfallGoodsScroll(
                        waterfallGoodsId = effect.waterfallGoodsId,
                        waterfallGoodsName = effect.waterfallGoodsName,
                        goodsCollectionId = effect.goodsCollectionId,
                        itemsCount = effect.itemsTotalCount,
                        currentItemsCount = effect.currentItemsCount,
                        depthPercent = effect.depthPercent,
                        source = waterfallSource,
                    )
                }

                is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsEnd -> {
                    // Like the shown and scroll branches, this only reports the event and emits no
                    // effect back.
                    goodsWidgetAnalytics.waterfallGoodsEnd(
                        waterfallGoodsId = effect.waterfallGoodsId,
                        waterfallGoodsName = effect.waterfallGoodsName,
                        goodsCollectionId = effect.goodsCollectionId,
                        itemsCount = effect.itemsTotalCount,
                        source = waterfallSource,
                    )
                }

                // AddVisibleItems and ClearVisibleItems are ignored further down; only this
                // request turns the gathered visible items into view-item events.
                RecommendationFeedSpecificEffect.Analytics.SendVisibleItems -> {
                    // take(1) reads only the first state the state flow delivers and then
                    // completes, so each request reports a single snapshot.
                    emitAll(
                        states.take(1)
                            .map { state ->
                                try {
                                    // A specific state of another type throws a ClassCastException
                                    // here; the catch below logs it, and the clear effect is still
                                    // emitted.
                                    val visibleItemsState = (state.specific as RecommendationFeedSpecificState).visibleItemsState
                                    // With no visible items the map yields null, filterNotNull
                                    // drops it, and no ClearVisibleItems is emitted.
                                    if (visibleItemsState.isEmpty()) return@map null
                                    // When this yields null, the fields fall back to 0, an empty
                                    // name and 0L, and events are still sent for every visible
                                    // item.
                                    val content = state.base.phase.getContentOrNull() as CmsConstructorWidget.RecommendationFeed?
                                    val id = content?.relationId ?: 0
                                    val name = content?.widgetName ?: ""
                                    val goodsCollectionId = content?.collectionId ?: 0L
                                    // Each pair gives a position and a goods card id. A blank card
                                    // id is sent as null for the no-photo list; for example,
                                    // position p with card id "" reports p with noPhotoItemIdList
                                    // null.
                                    visibleItemsState.toViewItemAnalyticsData().forEach { (position, goodsCardId) ->
                                        goodsWidgetAnalytics.waterfallViewItem(
                                            name = when (screenContext.screenType.ordinal) {
                                                // Uses the same ordinal split as waterfallSource:
                                                // ordinal 4 picks CATALOG_1_WATERFALL, 9 picks
                                                // START_PAGE_WATERFALL, and any other ordinal picks
                                                // MAIN_PAGE_WATERFALL.
                                                4 -> GoodsListingName.CATALOG_1_WATERFALL
                                                9 -> GoodsListingName.START_PAGE_WATERFALL
                                                else -> GoodsListingName.MAIN_PAGE_WATERFALL
                                            },
                                            waterfallGoodsId = id,
                                            waterfallGoodsName = name,
                                            goodsCollectionId = goodsCollectionId,
                                            itemIdList = position,
                                            noPhotoItemIdList = if (goodsCardId.isBlank()) null else goodsCardId
                                        )
                                    }
                                } catch (e: Throwable) {
                                    // Failures are logged rather than rethrown, so an error while
                                    // reading the state or sending events does not end the
                                    // returned flow.
                                    logger.logError(e)
                                }
                                // Reached after the events are sent or after a caught failure; the
                                // clear effect is wrapped as Specific and emitted back into the
                                // returned effect flow.
                                GoodsWidgetEffect.Specific(RecommendationFeedSpecificEffect.Analytics.ClearVisibleItems)
                            }
                            .filterNotNull()
                    )
                }

                is RecommendationFeedSpecificEffect.Analytics.AddVisibleItems,
                RecommendationFeedSpecificEffect.Analytics.ClearVisibleItems,
                -> return@transformLatest

                else -> throw IllegalStateException()
            }
        }

}
