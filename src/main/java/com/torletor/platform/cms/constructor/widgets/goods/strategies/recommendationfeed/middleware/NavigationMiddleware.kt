/*
 * Turns navigation effects from a recommendation feed widget into router calls. Each navigation
 * effect is paired with one snapshot of the widget state. For a goods details request, the tapped
 * item is found by id in the loaded content, and its list position plus widget and carousel data
 * go into the details arguments. The inner flow emits no effects, and any error thrown while
 * navigating is logged rather than propagated.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods_action.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function from the effect stream and the state stream to an effect stream, so it
 * can be invoked like a plain function.
 */
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext
) : (Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>, Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {

    /**
     * Only Navigation effects pass through. flatMapLatest means a newer effect cancels work still
     * pending for an older one, and take(1) makes each effect read a single state snapshot instead
     * of reacting to later state changes.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> =
        actions.filterIsInstance<GoodsWidgetEffect.Navigation>().flatMapLatest { action ->
            states.take(1).flatMapLatest { state ->
                flow<Unit> {
                    // The lookup and router call are wrapped so that a failure reaches the logger
                    // instead of ending the collecting flow.
                    try {
                        // CarouselAllClick is accepted but produces no navigation here.
                        when (action) {
                            is GoodsWidgetEffect.Navigation.ToGoodsDetails -> {
                                // Without loaded content there is nothing to open, so the effect
                                // is dropped silently.
                                val content = state.base.phase.getContentOrNull() ?: return@flow

                                // Matches by goods id and takes the first hit if an id repeats.
                                // For example, a tap on the third card gives 2, which is later
                                // passed as sourcePosition.
                                val index = content.goods.indexOfFirst { it.goods.id == action.goodsId }
                                // An id that is no longer in the list yields -1, and navigation is
                                // skipped.
                                if (index < 0) return@flow

                                val actionPage = content.goods[index].goods

                                // The arguments combine the effect's carousel, listing and
                                // recommendation data with the content's relation id, name and
                                // collection id, plus the state's local goods.
                                router.navigate(
                                    GoodsNavigationCommand.OpenGoodsDetails(
                                        GoodsDetailsArguments.create(
                                            goods = actionPage,
                                            productPageSource = action.productPageSource,
                                            carouselName = action.carouselName,
                                            carouselId = action.carouselId,
                                            sourcePosition = index,
                                            allPreviousLocalGoods = state.localGoods,
                                            actionPlace = screenContext.goodsActionPlace().toAnalyticsForGoodsDetailsMarketingActionPlace(),
                                            listingName = action.listingName,
                                            recommendationId = action.recommendationId,
                                            widgetId = content.relationId.toString(),
                                            widgetName = content.widgetName,
                                            goodsCollectionId = content.collectionId
                                        )
                                    )
                                )
                            }
                            is GoodsWidgetEffect.Navigation.CarouselAllClick -> Unit
                        }
                    } catch (e: Throwable) {
                        // The error is only logged; nothing is emitted or rethrown.
                        logger.logError(e)
                    }
                }
            }
        }.emptyFlatMap()
}
