/*
 * Saves the edits made to an existing order and turns the outcome into follow-up effects and
 * navigation. Start effects pass only while the screen is in edit-order mode, and each one runs
 * its own inner flow, merged by flatMapMerge. On success it reports analytics from the current
 * state, clears the cart, returns the mode to a simple cart, reports the result and navigates
 * away. On failure it emits analytics and health effects, then picks a recovery path from the
 * server error code. State is read through states.first() at the moment it is needed.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.cart.repository.OrderEditingResultRepository
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import com.torletor.platform.tab.TabCommand

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Middleware shaped as a function from the effect and state streams to a stream of new effects, so
 * it can be invoked directly by the store.
 */
class OrderUpdateItemsMiddleware(
    private val editOrderRepository: EditOrderRepository,
    private val cartModeRepository: CartModeRepository,
    private val orderEditingResultRepository: OrderEditingResultRepository,
    private val cartCache: CartCache,
    private val cleanCartCase: CleanCartCase,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val cartAnalytics: CartAnalytics,
    private val router: Router,
    private val cartNoticesDataSource: CartNoticesDataSource
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Each OrderUpdateItemsStart effect starts an inner flow. Effects emitted there go back into
     * the store, and the router and repositories are called directly along the way.
     */
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = effects
        .filterIsInstance<CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart>()
        .filterInEditOrderMode(states)
        .flatMapMerge { effect ->
            flow {
                // Made before the network call. Its traceId goes into the error health effect, and
                // the whole object goes into the success effect.
                val healthInfo = generateHealthInfo()
                // Read before the call because a successful save switches the mode to a plain
                // cart, after which the edited order's source would be gone.
                val order: CartMode.EditOrder? = cartModeRepository.selected.value as? CartMode.EditOrder
                // The cached cart's pavOrderId wins and the mode's orderId is the fallback. If
                // both are null, the notice reset is skipped and success navigates to the profile
                // tab instead of back to the order.
                val pavOrderId: String? = cartCache.getCart()?.pavOrderId ?: order?.orderId

                // Passes the effect's isIgnorePromoCode flag straight to the repository.
                when (val result = editOrderRepository.orderUpdateItems(effect.isIgnorePromoCode)) {
                    is NetworkResult.Success -> {
                        // Takes a snapshot of the latest state. The analytics below read the cart
                        // from it before the cart is cleaned.
                        val state = states.first()
                        state.cartState.run {
                            with(cart) {
                                // Any missing price counts as zero. For example, totalCost 100,
                                // deliveryPrice 15 and assemblyPrice 5 give a transaction total of
                                // 120. With no cart, every amount is zero.
                                cartAnalytics.completeEditing(
                                    editedGoodsCount = goodsWithAnimation.size,
                                    amountTotalOld = this?.baseTotalCost ?: BigDecimal.ZERO,
                                    amountTotalNew = this?.totalCost ?: BigDecimal.ZERO,
                                    amountTransactionTotalNew = (this?.totalCost ?: BigDecimal.ZERO) + (this?.deliveryPrice
                                        ?: BigDecimal.ZERO) + (this?.delivery?.assemblyPrice ?: BigDecimal.ZERO),
                                    weightNew = this?.totalWeight ?: BigDecimal.ZERO,
                                    orderId = (state.cartMode as? CartMode.EditOrder)?.orderId.orEmpty(),
                                    deliveryType = (state.cartMode as? CartMode.EditOrder)?.deliveryType.orEmpty()
                                )

                                // Marks the edit-order notices for this order as not shown.
                                if (pavOrderId != null) {
                                    cartNoticesDataSource.setOrderEditCartNoticesShown(pavOrderId, false)
                                }

                                // Clears the cart only after the analytics have read it, and
                                // before leaving edit mode.
                                cleanCartCase.clean()
                                emit(CartFinishEffect.EditOrder.Requests.OrderUpdateItemsSuccess(healthInfo))
                                // From here the mode is a simple cart rather than EditOrder.
                                cartModeRepository.update(CartMode.Cart(isSimpleCart = true))
                                orderEditingResultRepository.sendSuccess()
                                globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.OrderIsSuccessfullyEdited, null)
                                // With a known order id, returns to that order through
                                // editOrderReturnCommand using the source captured earlier.
                                // Otherwise it opens the profile tab with order history.
                                router.navigate(
                                    if (pavOrderId != null) {
                                        editOrderReturnCommand(
                                            editOrderSource = order?.source,
                                            orderId = pavOrderId,
                                            isFinish = false
                                        )
                                    } else {
                                        TabCommand.SwitchToProfileTab(true, listOf(OrderHistoryCommand.Open))
                                    }
                                )
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        // An error without an originalThrowable only ends loading.
                        result.originalThrowable?.also { throwable ->

                            val state = states.first()
                            // Falls back to the cached cart when the state holds none.
                            val cart = state.cartState.cart ?: cartCache.getCart()

                            // When the throwable has no message, getMessage() supplies one. The
                            // order id comes from the edit mode first, then from the cached cart's
                            // pavOrderId, then an empty string.
                            emit(
                                CartFinishEffect.Analytics.OrderUpdateItemsError(
                                    errorMessage = throwable.message ?: throwable.getMessage(),
                                    errorDescription = throwable.getDescription(),
                                    receivingMethod = state.deliveryType.name,
                                    cartId = cart?.id.orEmpty(),
                                    buyerId = cart?.userId?.toString().orEmpty(),
                                    orderId = (state.cartMode as? CartMode.EditOrder)?.orderId
                                        ?: cartCache.getCart()?.pavOrderId.orEmpty()
                                )
                            )

                            // Links the health error to the traceId generated before the request.
                            emit(CartFinishEffect.EditOrderHealth.Error.OrderUpdateGetLimit(errorKindHealth(throwable), healthInfo.traceId))
                            // Skips the editing onboarding on every error that carries a
                            // throwable.
                            emit(CartFinishEffect.EditingOnboard.SkipOnboard)

                            // A throwable that is not a ServerException yields a null code and
                            // falls through to the generic error branch.
                            when ((throwable as? ServerException)?.error?.code) {
                                // These server errors send the user back to order collection
                                2022,
                                2043 -> {
                                    // Ends loading before navigating, since this path leaves the
                                    // screen.
                                    emit(CartFinishEffect.EditOrder.Requests.OrderUpdateItemsLoadingFinished)
                                    router.navigate(
                                        command = CartCommand.ShowStartCollectOrder(
                                            orderId = pavOrderId,
                                            orderType = states.first().deliveryType.name
                                        )
                                    )
                                }
                                // These server errors offer to finish editing without the promo code
                                in setOf(
                                    3542,
                                    3543,
                                    3544,
                                ) -> {
                                    // Opens the dialog without emitting a loading-finished effect.
                                    emit(CartFinishEffect.EditOrder.FinishEditingWithoutPromo.OpenDialog)
                                }
                                else -> {
                                    // The generic error effect keeps the original start effect
                                    // together with the throwable.
                                    emit(CartFinishEffect.EditOrder.Requests.Error(effect, throwable))
                                }
                            }
                        } ?: emit(CartFinishEffect.EditOrder.Requests.OrderUpdateItemsLoadingFinished)
                    }
                }
            }
        }
}
