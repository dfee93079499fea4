/*
 * Turns the order-cancel screen's navigation effects into router calls and feeds nothing back into
 * the effect stream. The state flow is accepted but never read. Only Navigation effects pass the
 * filter, and they are handled one at a time in arrival order. Each effect becomes a single
 * navigation action, built from the screen's OrderCancelArguments (order ID, address, interval,
 * delivery type and the early-acceptance flag) rather than from data carried on the effect.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect.Navigation
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.tab.TabCommand
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Implements a function type over the effect and state flows, so an instance is called directly
 * with both streams and returns the stream of effects it produces.
 */
class NavigationMiddleware(
    cartModeRepository: CartModeRepository,
    onesAddedToCartRepository: OnesAddedToCartRepository,
    private val arguments: OrderCancelArguments,
    private val router: Router,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {

    /**
     * Created once per middleware from the same router, wrapped in a Provider because
     * OpenOrderEditCase takes one; its last constructor argument is fixed to false.
     */
    private val openOrderEditCase = OpenOrderEditCase(cartModeRepository, onesAddedToCartRepository, Provider { router }, false)

    override fun invoke(
        effects: Flow<OrderCancelEffect>,
        state: Flow<OrderCancelState>
    ): Flow<OrderCancelEffect> = effects
        .filterIsInstance<OrderCancelEffect.Navigation>()
        .flatMapConcat { effect ->
            when (effect) {
                Navigation.Back -> {
                    router.navigate(CartCommand.Back)
                }
                Navigation.ShowStartCollectOrder -> {
                    router.navigate(CartCommand.ShowStartCollectOrder())
                }
                is Navigation.OpenOrderStatusOnMain -> {
                    // Three steps go to the router in one navigate call: leave the cart screen,
                    // switch to the main tab with its stack cleared, then open the status of the
                    // same order ID taken from the arguments.
                    router.navigate(
                        CommandTransaction(
                            listOf<Command>(
                                CartCommand.Back,
                                TabCommand.SwitchToMainTab(
                                    clearTab = true,
                                    continueNavigationCommand = listOf(
                                        OrderStatusCommand.OpenOrderStatus(
                                            arguments = OrderStatusArguments(
                                                orderId = arguments.orderId
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                }
                Navigation.OpenCanNotEditAgain -> {
                    router.navigate(CartCommand.OpenCanNotEditAgain)
                }
                is Navigation.OpenDeliveryIntervals -> {
                    // The reset runs before navigate, so the repository has already been reset
                    // when the interval screen opens. The address ID becomes a string only when
                    // present and otherwise stays null, while the interval-jump fields are fixed
                    // to null and false.
                    deliveryIntervalEditRepository.reset()
                    router.navigate(
                        CartCommand.OpenDeliveryInterval(
                            source = DeliveryIntervalArguments.Source.ORDER_CANCEL,
                            selectedUserAddressId = arguments.deliveryAddressId?.toString(),
                            selectedIntervalId = arguments.intervalId,
                            deliveryType = arguments.deliveryType,
                            nearestIntervalJumpedId = null,
                            orderId = arguments.orderId,
                            selectedIntervalJumpedDay = null,
                            isIntervalJumped = false,
                            canAcceptEarlyEnabled = arguments.canAcceptEarly,
                        )
                    )
                }
                is Navigation.OpenEditOrder -> {
                    // Only the deletion-warning flag comes from the effect; the order ID comes
                    // from the screen arguments, and the last four parameters are always null
                    // here.
                    openOrderEditCase.openOrderEdit(
                        arguments.orderId,
                        effect.showProductDeletionWarning,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
            // Each branch runs its navigation inside the lambda and returns an empty flow, so
            // nothing is emitted downstream. Because flatMapConcat is used, the next effect is
            // handled only after this one completes.
            emptyFlow()
        }
}
