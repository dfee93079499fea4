/*
 * Turns navigation effects of the featured products goods widget into router calls. The class is
 * itself a function from an effect flow and a state flow to a flow that emits nothing. For each
 * navigation effect, invoke reads one widget state. It then either builds goods details arguments
 * in navigateToGoodsDetails or opens My Choice on its favourites tab. The returned flow is only
 * collected for these side effects, and failures during a navigation are logged rather than
 * propagated.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.analytics.pageVisitSource
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.goods_action.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * The router performs every navigation. The logger receives caught errors, and the screen context
 * supplies the analytics values for goods details.
 */
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>
) -> Flow<Nothing> {
    override operator fun invoke(
        effectFlow: Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
        stateFlow: Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>
    ): Flow<Nothing> {
        // Only GoodsWidgetEffect.Navigation effects pass the filter, and any other effect is
        // dropped. Because both levels use flatMapLatest, a newer navigation effect cancels the
        // inner flow of the previous one if that flow has not finished. take(1) pairs each
        // navigation with the first state stateFlow emits once collected, so later state changes
        // never repeat a navigation.
        return effectFlow
            .filterIsInstance<GoodsWidgetEffect.Navigation>()
            .flatMapLatest { navigation ->
                stateFlow
                    .take(1)
                    .flatMapLatest { state ->
                        flow<Nothing> {
                            // Any Throwable from building arguments or from router.navigate is
                            // caught and logged, so one failing navigation does not end the effect
                            // stream.
                            try {
                                // Both branches need state.localGoods, which is why the state is
                                // read before this when.
                                when (navigation) {
                                    is GoodsWidgetEffect.Navigation.ToGoodsDetails ->
                                        navigateToGoodsDetails(navigation, state)

                                    is GoodsWidgetEffect.Navigation.CarouselAllClick -> {
                                        // Screen types with ordinals 0 and 9 open My Choice as the main page source
                                        val sourceType = when (navigation.screenType.ordinal) {
                                            0, 9 -> MyChoiceSource.MAIN_PAGE

                                            else -> MyChoiceSource.PROFILE
                                        }
                                        // previousLocalGoods hands the widget's current local
                                        // goods over to the My Choice screen.
                                        val args = MyChoiceArguments(
                                            preselectedTab = TabName.FAVORITES,
                                            source = sourceType,
                                            previousLocalGoods = state.localGoods
                                        )
                                        router.navigate(MyChoiceCommand.OpenMyChoice(args))
                                    }
                                }
                            } catch (e: Throwable) {
                                logger.logError(e)
                            }
                        }
                    }
            }.emptyFlatMap()
    }

    /**
     * Finds the tapped goods in the loaded content and opens its details screen, or returns
     * without navigating.
     */
    private fun navigateToGoodsDetails(
        details: GoodsWidgetEffect.Navigation.ToGoodsDetails,
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>
    ) {
        val screenContext = screenContext

        // Without loaded content nothing navigates; content of another widget type throws here
        // and is logged below.
        val content = state.base.phase.getContentOrNull() ?: return
        val goodsList = content.goods

        // The position is the index of the first item with a matching id, so duplicates resolve to
        // the earliest one. For ids 5, 7, 7 and goodsId 7, the position is 1, and that same value
        // is sent as sourcePosition.
        val position = goodsList.indexOfFirst { it.goods.id == details.goodsId }
        // An id that is not in the loaded list gives -1, and the click is then ignored without any
        // log entry.
        if (position < 0) return

        // Action analytics are built only when actionId returns non-null, and the id passes
        // through toInt before becoming a string. A null actionName becomes an empty name, and a
        // null id leaves actionAnalytics null.
        val actionAnalytics = screenContext.actionId()?.toInt()?.toString()?.let { id ->
            GoodsDetailsArguments.ActionAnalytics(
                id = id,
                name = screenContext.actionName().orEmpty()
            )
        }

        // allPreviousLocalGoods passes the entire local goods state, not only the tapped item.
        val arguments = GoodsDetailsArguments.create(
            goods = goodsList[position].goods,
            productPageSource = details.productPageSource,
            carouselName = details.carouselName,
            carouselId = details.carouselId,
            sourcePosition = position,
            allPreviousLocalGoods = state.localGoods,
            actionAnalytics = actionAnalytics,
            pageVisitSource = screenContext.pageVisitSource(),
            actionPlace = screenContext.goodsActionPlace().toAnalyticsForGoodsDetailsMarketingActionPlace(),
            listingName = details.listingName,
            recommendationId = details.recommendationId
        )

        // The screen type with ordinal 1 opens goods details through the catalog
        val command = when (details.screenType.ordinal) {
            1 -> CatalogNavigationCommand.OpenGoodsDetails(arguments)
            else -> GoodsNavigationCommand.OpenGoodsDetails(arguments)
        }
        // This call runs inside the try in invoke, so a failure here is logged there.
        router.navigate(command)
    }
}
