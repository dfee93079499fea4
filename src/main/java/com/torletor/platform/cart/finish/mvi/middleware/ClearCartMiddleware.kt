/*
 * Handles requests to empty the cart on the cart finish screen. Each Clear.Load effect reads the
 * current state once, then either skips because a clear is already loading or starts one. After a
 * successful network call it reports removal analytics for each matched item, clears the saved
 * comment, emits Success, reports whole-cart erase analytics, runs the shared clean-up case and
 * requests a cart lookup reload. clearCart logs network failures that carry a throwable and turns
 * every failure into an Error effect, which stops the handling.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.buildOutOfStockPayload
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Works as a middleware function: it takes the stream of effects and the stream of states and
 * returns the effects it produces in response.
 */
internal class ClearCartMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val cartItemAnalytics: CartItemAnalytics,
    private val repository: CartCheckoutRepository,
    private val commentCache: CommentCache,
    private val cleanCartCase: CleanCartCase,
    private val logger: LentaLogger,
    private val addressesService: AddressesService
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        action: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // flatMapLatest cancels the handling of an earlier Load when a newer one arrives,
        // including one still suspended in the network call.
        return action.filterIsInstance<CartFinishEffect.Cart.Clear.Load>().flatMapLatest {
            flow<CartFinishEffect> {
                // Takes a single snapshot of the state. Every later read comes from it, so the
                // analytics describe the cart as it was before clearing, even after Success is
                // emitted.
                val state = states.first()
                val healthInfo = generateHealthInfo()
                val cartState = state.cartState
                // Read before the request because clearCart uses it for the error log's screen
                // data.
                val deliveryType = addressesService.currentDeliveryType().name

                val clearCartState = cartState.clearCartState

                when {
                    // The check uses the snapshot's loading flag, so a Load that arrives while a
                    // clear is loading emits Skip instead of sending a second request.
                    clearCartState.isLoading -> emit(CartFinishEffect.Cart.Clear.Skip)
                    else -> {
                        emit(CartFinishEffect.Cart.Clear.Start)

                        // Network errors are emitted as an effect rather than thrown, and end the
                        // handling: the steps below run only after the request succeeded.
                        val cleared = clearCart(
                            collector = this,
                            healthInfo = healthInfo,
                            deliveryType = deliveryType,
                            cartGuid = cartState.cart?.id,
                            userId = cartState.cart?.userId?.toString()
                        )
                        // Returning here ends the inner flow, so a failed clear emits only Start
                        // and Error.
                        if (!cleared) return@flow

                        // Entries are keyed by goods id. An entry with no matching item in
                        // goodsWithAnimation is skipped and produces no analytics event.
                        cartState.syncedLocalGoods.forEach {
                            val match =
                                cartState.goodsWithAnimation.firstOrNull { item -> item.goods.id == it.key }
                                    ?: return@forEach

                            // Builds the state for a Remove operation on this id from the synced
                            // goods. The quantity reported below is the count in the returned
                            // state.
                            val goodsState = GoodsOperationUtils.buildNextOperationState(
                                it.key,
                                GoodsOperationUtils.Operation.Remove,
                                cartState.syncedLocalGoods,
                                0
                            )

                            cartItemAnalytics.removeFromCart(
                                data = CartItemAnalyticsData.RemoveCartItem(
                                    category = match.goods.categoryName,
                                    subcategory = match.goods.subcategoryName,
                                    itemName = match.goods.name,
                                    itemPrice = match.goods.prices.cost,
                                    itemFullPrice = itemFullPrice(match.goods.prices),
                                    itemRating = match.goods.rating?.rate,
                                    addRemoveSource = AddRemoveSource.CART,
                                    itemId = match.goods.id,
                                    method = RemoveFromCartMethod.ERASE_WHOLE_CART,
                                    quantity = goodsState.goodsCount.count,
                                    features = featuresAnalytics(match.goods)
                                )
                            )
                        }

                        // Passing null resets the cached order comment, because the cart it
                        // belonged to is now empty.
                        commentCache.saveComment(null)

                        // Success is emitted before the erase analytics and the clean-up case run.
                        emit(CartFinishEffect.Cart.Clear.Success)

                        val itemIdOutOfStock = cartState.buildOutOfStockPayload()
                        val goodsWithAnimation = cartState.goodsWithAnimation
                        val cart = cartState.cart
                        // A missing cart makes every amount zero. For example, totalCost 500 and
                        // discountValue 50 pass 450 as the discounted amount and 500 as the total.
                        val totalCost = cart?.totalCost ?: BigDecimal.ZERO
                        val discountValue = cart?.discountValue ?: BigDecimal.ZERO
                        val baseTotalCost = cart?.baseTotalCost ?: BigDecimal.ZERO

                        // The last argument holds the ids of goods that are not out of stock,
                        // copied into a new ArrayList.
                        cartAnalytics.eraseCartCompleted(
                            goodsWithAnimation.size,
                            itemIdOutOfStock.itemIdOutOfStockInstockCount,
                            itemIdOutOfStock.itemIdOutOfStockEmptyCount,
                            baseTotalCost.toString(),
                            itemIdOutOfStock.itemIdOutOfStockInstock,
                            itemIdOutOfStock.itemIdOutOfStockEmpty,
                            totalCost.subtract(discountValue),
                            totalCost,
                            ArrayList(goodsWithAnimation.filter { !isOutOfStock(it.goods) }.map { it.goods.id })
                        )

                        // Runs only after a successful request, once the effects and analytics
                        // above are done.
                        cleanCartCase.clean()

                        // Requests a fresh cart lookup so the screen reloads after clearing.
                        emit(
                            CartFinishEffect.Cart.CartLookupLoad.Start()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true only on Success. On Error it emits the Error effect through the caller's
     * collector, so the effect appears in the same stream as Start, and then returns false.
     */
    private suspend fun clearCart(
        collector: FlowCollector<CartFinishEffect>,
        healthInfo: HealthInfo,
        deliveryType: String,
        cartGuid: String?,
        userId: String?
    ): Boolean {
        // An Error with no originalThrowable is emitted with a cause of its own, not logged.
        return when (val result = repository.clearCart(healthInfo)) {
            is NetworkResult.Success -> true

            is NetworkResult.Error -> {
                val throwable = result.originalThrowable
                // Only a real throwable is sent to the logger, tagged with the finish screen's
                // delivery type, cart id and buyer id.
                throwable?.let {
                    logger.logError(
                        throwable = it,
                        screen = Screens.CartFinishScreen(
                            receivingMethod = deliveryType,
                            cartId = cartGuid,
                            buyerId = userId
                        ),
                        owningTeam = ErrorOwningTeam.CH
                    )
                }
                // The fallback cause puts result.error into its message, so the Error effect
                // carries some detail even without a throwable.
                collector.emit(
                    CartFinishEffect.Cart.Clear.Error(
                        cause = throwable ?: Throwable("Unknown error: ${result.error}")
                    )
                )
                false
            }
        }
    }

}
