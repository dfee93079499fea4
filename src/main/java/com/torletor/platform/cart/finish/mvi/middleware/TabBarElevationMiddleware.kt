/*
 * Passes the visible flag of each tab bar elevation effect to the repository. The state flow is
 * ignored, and the returned flow emits nothing, so the repository call is the only effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Nothing> {
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<Nothing> = actions.filterIsInstance<CartFinishEffect.ChangeTabBarElevationVisibility>()
        .flatMapLatest {
            // With flatMapLatest, a newer effect cancels this block if the call is still
            // suspended, so the latest flag wins.
            tabBarElevationManagementRepository.elevationEnabled(it.visible)
            emptyFlow<Nothing>()
        }
}
