/*
 * For each tab-bar elevation effect, passes its visible flag to the tab-bar elevation repository.
 * `flatMapLatest` handles these effects in order, and this middleware never emits an effect back
 * into the stream.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(actions: Flow<OrderDetailsEffect>, states: Flow<OrderDetailsState>): Flow<OrderDetailsEffect> {
        return actions.filterIsInstance<OrderDetailsEffect.ChangeTabBarElevationVisibility>()
            .flatMapLatest { effect ->
                tabBarElevationManagementRepository.elevationEnabled(effect.visible)
                // Returning an empty flow means the repository call is the only result, and no
                // follow-up effect is produced.
                emptyFlow()
            }
    }
}
