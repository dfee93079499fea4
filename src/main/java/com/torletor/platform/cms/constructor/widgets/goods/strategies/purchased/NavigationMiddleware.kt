/*
 * Turns navigation effects from the purchased-products goods widget into router commands. Each
 * navigation effect is paired with the first state the states flow emits, and that state supplies
 * the loaded goods and local goods used to build the arguments. A product tap opens goods details
 * through one of two commands chosen by screen type, and a carousel "all" tap opens the choice
 * screen on the already-bought tab. Any failure while handling an effect is logged rather than
 * rethrown.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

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
import com.torletor.platform.goods_action.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Needs a router to navigate, a logger for failures, and the screen context that supplies
 * analytics values such as action id, action name, page visit source and action place.
 */
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val screenContext: CmsScreenContext
): Middleware<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>, GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>> {

    /**
     * Handles only Navigation effects; every other action is dropped by the filter. The inner
     * flows emit no values, so navigation happens only as a side effect of collecting them.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>> {
        // flatMapLatest cancels the handling of an earlier effect if a new navigation effect
        // arrives before that handling finishes.
        return actions.filterIsInstance<GoodsWidgetEffect.Navigation>().flatMapLatest { effect ->
            states.take(1).flatMapLatest { state ->
                flow<Unit> {
                    // The catch wraps both branches, so a failing effect ends only its own inner
                    // flow and the actions stream keeps running.
                    try {
                        when (effect) {
                            is GoodsWidgetEffect.Navigation.ToGoodsDetails -> {
                                // Without loaded content there is nothing to open, so the effect
                                // is ignored.
                                val content = state.base.phase.getContentOrNull() ?: return@flow
                                // Takes the first product whose id matches. For goods ids [5, 7,
                                // 9] and goodsId 7 the index is 1, which is later passed as
                                // sourcePosition. An id that is not in the list gives -1.
                                val index = content.goods.indexOfFirst { product -> product.goods.id == effect.goodsId }
                                if (index < 0) {
                                    return@flow
                                }
                                // Built only when the screen context has an action id. A missing
                                // name becomes empty instead of null.
                                val actionAnalytics = screenContext.actionId()?.let { id ->
                                    GoodsDetailsArguments.ActionAnalytics(
                                        id = id.toString(),
                                        name = screenContext.actionName().orEmpty()
                                    )
                                }
                                // The product comes from the same index that becomes
                                // sourcePosition, so the two always describe the same item.
                                val arguments = GoodsDetailsArguments.create(
                                    goods = content.goods[index].goods,
                                    carouselName = effect.carouselName,
                                    carouselId = effect.carouselId,
                                    productPageSource = effect.productPageSource,
                                    sourcePosition = index,
                                    pageVisitSource = screenContext.pageVisitSource(),
                                    actionPlace = screenContext.goodsActionPlace().toAnalyticsForGoodsDetailsMarketingActionPlace(),
                                    listingName = effect.listingName,
                                    recommendationId = effect.recommendationId,
                                    allPreviousLocalGoods = state.localGoods,
                                    actionAnalytics = actionAnalytics
                                )

                                // Matched by position in CmsScreenType
                                when(effect.screenType.ordinal) {
                                    // Ordinal 1 sends the catalog command; every other ordinal
                                    // sends the goods command below.
                                    1 -> {
                                        router.navigate(CatalogNavigationCommand.OpenGoodsDetails(arguments))
                                    }
                                    else -> {
                                        router.navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
                                    }
                                }
                            }
                            is GoodsWidgetEffect.Navigation.CarouselAllClick -> {
                                // Matched by position in CmsScreenType
                                val source = when (effect.screenType.ordinal) {
                                    // Ordinals 0 and 9 both map to MAIN_PAGE, and every other
                                    // ordinal maps to PROFILE.
                                    0,
                                    9 -> MyChoiceSource.MAIN_PAGE
                                    else -> MyChoiceSource.PROFILE
                                }
                                // The state's local goods are passed on here as well, just as in
                                // the details branch.
                                val arguments = MyChoiceArguments(
                                    preselectedTab = TabName.ALREADY_BOUGHT,
                                    source = source,
                                    previousLocalGoods = state.localGoods,
                                )
                                router.navigate(MyChoiceCommand.OpenMyChoice(arguments))
                            }
                        }
                    } catch (e: Throwable) {
                        // The error is logged and swallowed, so nothing is navigated for this
                        // effect.
                        logger.logError(e)
                    }
                }
            }
        }.emptyFlatMap()

    }

}
