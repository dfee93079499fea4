/*
 * Turns analytics effects from the cart recommendations widget into cart analytics calls. invoke
 * narrows the effect stream to Specific effects whose payload is a
 * CartRecommendationsSpecificEffect.Analytics, then routes each through transformLatest. Shown and
 * LoadError report at once and emit nothing. AddVisibleItems and ClearVisibleItems are ignored
 * here. SendVisibleItems reads one widget state, reports every visible item in it, then emits
 * ClearVisibleItems. Because of transformLatest, a new analytics effect cancels any
 * SendVisibleItems still waiting for its state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.RecommendationsShowSource
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function from the effect and state flows to an effect flow. The only effect it
 * ever returns is ClearVisibleItems.
 */
class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val logger: LentaLogger
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>> {

    override fun invoke(
        events: Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
        state: Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>> {
        // Effects that are not Specific, or whose payload is not an Analytics effect, are dropped
        // before the when below.
        return events
            .filterIsInstance<GoodsWidgetEffect.Specific<*>>()
            .map { it.effect }
            .filterIsInstance<CartRecommendationsSpecificEffect.Analytics>()
            .transformLatest { effect ->
                val analyticsEvent = when (effect) {
                    is CartRecommendationsSpecificEffect.Analytics.Shown -> {
                        viewRecommendations(effect.recommendationId)
                        emptyFlow()
                    }

                    is CartRecommendationsSpecificEffect.Analytics.LoadError -> {
                        errorViewRecommendations(effect)
                        emptyFlow()
                    }

                    is CartRecommendationsSpecificEffect.Analytics.AddVisibleItems,
                    CartRecommendationsSpecificEffect.Analytics.ClearVisibleItems -> emptyFlow()

                    is CartRecommendationsSpecificEffect.Analytics.SendVisibleItems -> {
                        // take(1) uses only the first state the flow emits after collection
                        // starts. The report is therefore made for that single snapshot and then
                        // the inner flow completes.
                        state
                            .take(1)
                            .map {
                                sendVisibleItems(it)
                                // Emitted only after sendVisibleItems returns. That includes the
                                // case where it caught and logged an error.
                                GoodsWidgetEffect.Specific(CartRecommendationsSpecificEffect.Analytics.ClearVisibleItems)
                            }
                    }
                }
                // For the branches that return emptyFlow, this emits nothing and only the side
                // effects above have run.
                emitAll(analyticsEvent)
            }
    }

    private fun sendVisibleItems(
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>
    ) {
        with(state) {
            try {
                // Items are reported only while the phase has content. Any other phase sends
                // nothing, but ClearVisibleItems is still emitted.
                base.phase.getContentOrNull()?.also { content ->
                    specific.visibleItems.forEach { (pos, items) ->
                        if (items.isEmpty()) return@forEach
                        // First view source is the empty cart, second the filled one
                        val source = when (pos.ordinal) {
                            0 -> RecommendationsShowSource.UNLIMIT_EMPTY_CART
                            1 -> RecommendationsShowSource.UNLIMIT_CART
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // One viewItem call is made for each analytics data entry built from a
                        // position's items. The cart id, user id and order-updating flag are read
                        // from the cache on each call. With no cart, the ids are null and the flag
                        // is false.
                        items
                            .toCartRecommendationsViewItemAnalyticsData()
                            .forEach {
                                cartAnalytics.viewItem(
                                    source,
                                    source,
                                    content.relationId,
                                    it.listIds,
                                    it.noPhotoIds,
                                    content.recommendationId,
                                    it.modelType,
                                    it.features,
                                    it.itemPrice,
                                    it.itemFullPrice,
                                    cartCache.getCart()?.id,
                                    cartCache.getCart()?.userId?.toString(),
                                    addressesService.currentDeliveryType().name,
                                    content.widgetName,
                                    cartCache.getCart()?.isOrderUpdating ?: false
                                )
                            }
                    }
                }
            } catch (e: Throwable) {
                // Catches anything thrown while reporting, including the else branch for an
                // ordinal above 1. Items not yet reported when the throw happens are skipped for
                // this snapshot.
                logger.logError(e)
            }
        }
    }

    /**
     * The source depends on whether the cart cache is empty at the moment the Shown effect is
     * handled, not on the item position.
     */
    private fun viewRecommendations(recommendationId: String?) {
        cartAnalytics.viewRecommendations(
            source = if (cartCache.isEmpty()) {
                RecommendationsShowSource.UNLIMIT_EMPTY_CART
            } else {
                RecommendationsShowSource.UNLIMIT_CART
            },
            cartId = cartCache.getCart()?.id,
        )
    }

    private fun errorViewRecommendations(
        effect: CartRecommendationsSpecificEffect.Analytics.LoadError
    ) {
        // Uses the same emptiness rule as viewRecommendations. Only the source and the cart id are
        // passed on.
        cartAnalytics.errorViewRecommendations(
            source = if (cartCache.isEmpty()) {
                RecommendationsShowSource.UNLIMIT_EMPTY_CART
            } else {
                RecommendationsShowSource.UNLIMIT_CART
            },
            cartId = cartCache.getCart()?.id,
        )
    }
}
