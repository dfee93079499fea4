/*
 * Turns navigation effects from a selection-goods widget into router calls. For each navigation
 * effect it reads the widget state once, finds the tapped goods in the loaded content, builds
 * goods-details arguments with analytics from the screen context, and navigates. Because the outer
 * flatMapLatest is used, a new navigation effect cancels the handling of the previous one if that
 * handling is still running. The inner flow emits no values, so the only result of this middleware
 * is the navigation itself, and any failure is logged instead of being passed downstream.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.analytics.pageVisitSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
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
 * Middleware written as a function type: it receives the widget's effect and state flows and
 * returns an effect flow. The router, logger and screen context are shared by every effect it
 * handles.
 */
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {
        // Only Navigation effects get past this filter, so every other effect is dropped here and
        // never reaches the router.
        return actions.filterIsInstance<GoodsWidgetEffect.Navigation>()
            .flatMapLatest { effect ->
                states.take(1).flatMapLatest { state ->
                    flow<Unit> {
                        // Exceptions thrown while building the arguments or navigating are caught
                        // here and passed to the logger. The return@flow exits below leave this
                        // block early without navigating and without any error.
                        runCatching {
                            when (effect) {
                                is GoodsWidgetEffect.Navigation.ToGoodsDetails -> {
                                    // When the state phase holds no content, the tap is ignored.
                                    val content = state.base.phase.getContentOrNull() ?: return@flow
                                    val goods = content.goods
                                    // The match is by goods id, and the index found is also sent
                                    // as sourcePosition. For example, with content ids [5, 9, 12]
                                    // and effect.goodsId 9, goodsIndex is 1.
                                    val goodsIndex = goods.indexOfFirst {
                                        it.goods.id == effect.goodsId
                                    }
                                    // An id missing from the current content gives -1, and the tap
                                    // is ignored.
                                    if (goodsIndex < 0) return@flow
                                    // Action analytics exist only when the screen context supplies
                                    // an action id. If there is an id but no action name, the name
                                    // falls back to orEmpty().
                                    val actionId = screenContext.actionId()?.toString()
                                    val actionAnalytics = actionId?.let {
                                        GoodsDetailsArguments.ActionAnalytics(
                                            id = it,
                                            name = screenContext.actionName().orEmpty()
                                        )
                                    }
                                    // Most arguments come from one of three places: the effect
                                    // (source and carousel/listing details), the state (goods list
                                    // and localGoods), or the widget content (relation id, name
                                    // and collection id).
                                    router.navigate(
                                        GoodsNavigationCommand.OpenGoodsDetails(
                                            arguments = GoodsDetailsArguments.create(
                                                goods = goods[goodsIndex].goods,
                                                productPageSource = effect.productPageSource,
                                                carouselName = effect.carouselName,
                                                carouselId = effect.carouselId,
                                                sourcePosition = goodsIndex,
                                                allPreviousLocalGoods = state.localGoods,
                                                actionAnalytics = actionAnalytics,
                                                pageVisitSource = screenContext.pageVisitSource(),
                                                actionPlace = screenContext.goodsActionPlace().toAnalyticsForGoodsDetailsMarketingActionPlace(),
                                                listingName = effect.listingName,
                                                recommendationId = effect.recommendationId,
                                                widgetId = content.relationId.toString(),
                                                widgetName = content.widgetName,
                                                goodsCollectionId = content.collectionId
                                            )
                                        )
                                    )
                                }
                                is GoodsWidgetEffect.Navigation.CarouselAllClick -> Unit
                            }
                        }.onFailure(logger::logError)
                    }
                }
            }.emptyFlatMap()
    }
}
