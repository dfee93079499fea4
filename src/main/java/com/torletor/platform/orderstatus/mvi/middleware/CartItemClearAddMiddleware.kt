/*
 * Turns each CartItemClearAdd.Start effect into follow-up effects. It reads the current state once
 * and, when needed, checks whether the order may still be edited. It then calls the repository,
 * switches the cart mode and clears the local cart. Success and the can-not-edit path both end
 * with LoadOrder.Start, carrying the original completePurchase flag, while a failure becomes a
 * CartItemClearAdd.Error. Because transformLatest is used, a new Start cancels any run still in
 * progress.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

public class CartItemClearAddMiddleware(
    private val editOrderRepository: EditOrderRepository,
    private val cleanCartCase: CleanCartCase,
    private val cartModeRepository: CartModeRepository,
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    /**
     * Built over the same cartModeRepository that this middleware switches to Cart(false) after a
     * successful call.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(cartModeRepository)

    override fun invoke(
        effects: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        // The returned flow carries only effects produced here, since every effect other than
        // CartItemClearAdd.Start is filtered out.
        return effects
            .filterIsInstance<OrderStatusEffect.CartItemClearAdd.Start>()
            .transformLatest { start ->
                emitAll(
                    flow<OrderStatusEffect> {
                        // Takes one snapshot of the state, so state changes during the rest of
                        // this run are not seen.
                        val state = states.first()
                        // The edit-permission check runs only when the state asks for the edit
                        // bottom sheet; otherwise the cart is cleared straight away.
                        if (state.needShowEditOrderBottomSheet) {
                            val checkedOtherOrderId = loadOtherEditingOrderId(
                                state.orderId,
                                orderRepository,
                                logger
                            )
                            when (checkForStartOrderEditingCase.check(
                                state.orderId,
                                checkedOtherOrderId
                            )) {
                                // Editing is refused: the user is navigated away, the order is
                                // reloaded, and the return below skips all repository calls.
                                CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                                    emit(OrderStatusEffect.Navigation.OpenCanNotEditAgain)
                                    emit(
                                        OrderStatusEffect.LoadOrder.Start(
                                            start.completePurchase
                                        )
                                    )
                                    return@flow
                                }

                                CheckForStartOrderEditingCase.Result.ShowStartOrderEditing,
                                CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                                    // editing is allowed, continue clearing the cart
                                }
                            }
                        }
                        // The remote call runs first, so if it throws, the cart mode and local
                        // cart are left unchanged.
                        try {
                            editOrderRepository.cartItemClearAdd(generateHealthInfo())
                            cartModeRepository.update(CartMode.Cart(false))
                            cleanCartCase.clean()
                            emit(OrderStatusEffect.LoadOrder.Start(start.completePurchase))
                        } catch (cancellation: CancellationException) {
                            // Rethrown so that a cancellation from transformLatest or the
                            // collector is not logged or reported as a CartItemClearAdd.Error.
                            throw cancellation
                        } catch (throwable: Throwable) {
                            logger.logError(
                                throwable,
                                owningTeam = ErrorOwningTeam.CH
                            )
                            // The error carries the Start effect that triggered this run together
                            // with the thrown cause.
                            emit(
                                OrderStatusEffect.CartItemClearAdd.Error(
                                    OrderStatusState.FailedEffectError(start, throwable = throwable)
                                )
                            )
                        }
                    }
                )
            }
    }
}
