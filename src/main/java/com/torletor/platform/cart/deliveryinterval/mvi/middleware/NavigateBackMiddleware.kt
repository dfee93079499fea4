/*
 * Handles NavigationBack effects that arrive on the action stream by closing the screen through
 * the router and updating the shared edit repository. The state flow is never read; only the
 * action flag and the screen arguments steer the work. When an interval was selected, the screen
 * closes and the edit state is reset only for the three order-related sources. When none was
 * selected, the repository first records that outcome with the jump flag, source and order id, and
 * then the screen closes and the edit state is reset for every source.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigateBackMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val router: Router,
    private val arguments: DeliveryIntervalArguments
) : Middleware {

    override fun invoke(
        actions: Flow<Any>,
        state: Flow<DeliveryIntervalState>
    ): Flow<DeliveryIntervalEffect> = actions.filterIsInstance<DeliveryIntervalEffect.NavigationBack>()
        .onEach { action ->
            if (action.intervalSelected) {
                router.navigate(CartCommand.Back)
                // For any other source, the edit state is kept after a selected interval closes
                // the screen.
                if (
                    arguments.source == DeliveryIntervalArguments.Source.ORDER_STATUS ||
                    arguments.source == DeliveryIntervalArguments.Source.ORDER_DETAILS ||
                    arguments.source == DeliveryIntervalArguments.Source.ORDER_CANCEL
                ) {
                    deliveryIntervalEditRepository.reset()
                }
            } else {
                // The unselected outcome is recorded before navigating back and before the reset
                // call runs.
                deliveryIntervalEditRepository.setIntervalNotSelected(
                    isIntervalJumped = arguments.isIntervalJumped,
                    source = arguments.source,
                    orderId = arguments.orderId
                )
                router.navigate(CartCommand.Back)
                deliveryIntervalEditRepository.reset()
            }
        }
        .emptyFlatMap()
}
