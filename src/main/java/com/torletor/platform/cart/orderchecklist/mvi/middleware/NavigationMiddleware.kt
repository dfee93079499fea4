/*
 * Maps this screen's navigation effects onto Router commands. invoke keeps only the Navigation
 * effects and makes one router.navigate call per effect. The states stream is taken only to match
 * the middleware function type and is never read. The result is typed Flow<Nothing>, so navigation
 * happens only while it is collected.
 */
package com.torletor.platform.cart.orderchecklist.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect.Navigation
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class NavigationMiddleware(
    val router: Router,
    val arguments: OrderChecklistArguments
) : (Flow<OrderChecklistEffect>, Flow<OrderChecklistState>) -> Flow<Nothing> {

    override fun invoke(
        effects: Flow<OrderChecklistEffect>,
        states: Flow<OrderChecklistState>
    ): Flow<Nothing> = effects.filterIsInstance<Navigation>().onEach { effect ->
        when (effect) {
            Navigation.Back -> router.navigate(CartCommand.Back)
            // Builds the pickup-location arguments from this screen's order id and store alias,
            // with POPUP_ABOUT_ORDER as the source, the same source AnalyticsMiddleware reports
            // for PlaceCncPressed.
            Navigation.OpenFindPickupLocation -> router.navigate(
                CartCommand.OpenFindPickupLocation(
                    FindPickupLocationArguments(
                        arguments.orderId,
                        arguments.storeAlias,
                        WherePlaceCncSource.POPUP_ABOUT_ORDER
                    )
                )
            )
        }
    }.emptyFlatMap()
}
