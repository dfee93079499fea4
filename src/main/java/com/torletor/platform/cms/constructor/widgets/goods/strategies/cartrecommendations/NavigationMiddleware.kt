/*
 * Turns navigation effects from a cart recommendations widget into router calls. Each Navigation
 * effect is paired with one snapshot of the widget state, and a goods-details effect opens the
 * matching loaded product along with its position. Failures are logged rather than propagated, and
 * the returned flow only carries these side effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function from the action and state flows to a flow of Nothing, so it fits any
 * middleware slot with that signature.
 */
class NavigationMiddleware(private val router: Router, private val logger: LentaLogger) :
    (Flow<Any>, Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>) -> Flow<Nothing> {

    /**
     * flatMapLatest cancels handling of the previous effect when a new one arrives, and take(1)
     * reads only the state current at that moment.
     */
    override fun invoke(
        actionsFlow: Flow<Any>,
        stateFlow: Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>,
    ): Flow<Nothing> =
        actionsFlow.filterIsInstance<GoodsWidgetEffect.Navigation>()
            .flatMapLatest { action ->
                stateFlow.take(1).flatMapLatest { value ->
                    flow<Any> {
                        // Catching here keeps one failed navigation, including an unknown id, from
                        // ending the whole effect stream.
                        try {
                            when (action) {
                                is GoodsWidgetEffect.Navigation.ToGoodsDetails -> navigateToGoodsDetails(action, value)
                                is GoodsWidgetEffect.Navigation.CarouselAllClick -> {}
                            }
                        } catch (e: Throwable) {
                            logger.logError(e)
                        }
                    }
                }
            }
            .emptyFlatMap()

    private fun navigateToGoodsDetails(
        action: GoodsWidgetEffect.Navigation.ToGoodsDetails,
        value: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>,
    ) {
        // ищем контент и индекс товара
        val contentWidget = value.base.phase.getContentOrNull()
        // Yields -1 both when no content is loaded and when no item has the requested id.
        val index = contentWidget?.goods?.indexOfFirst { goods ->
            goods.goods.id == action.goodsId
        } ?: -1
        // For goods ids [7, 9, 12] and goodsId 9, index is 1, so the second item is opened.
        if (contentWidget != null && index >= 0) {

            val item = contentWidget.goods[index].goods

            // sourcePosition receives the zero-based list index that was found.
            val arguments =
                GoodsDetailsArguments.create(
                    goods = item,
                    null,
                    null,
                    productPageSource = action.productPageSource,
                    null,
                    null,
                    sourcePosition = index,
                    emptyMap(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    recommendationId = action.recommendationId,
                )

            router.navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
        } else {
            // Throws IllegalStateException, which invoke catches and logs.
            error("There are no goods with id = ${action.goodsId}")
        }
    }
}
