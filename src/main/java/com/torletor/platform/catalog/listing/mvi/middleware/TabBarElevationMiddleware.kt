/*
 * Passes each tab bar elevation visibility effect to the repository as elevationEnabled(visible)
 * and emits no effects of its own. The state flow is unused.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
) : (Flow<GoodsListingEffect>, Flow<*>) -> Flow<GoodsListingEffect> {
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        state: Flow<*>,
    ): Flow<GoodsListingEffect> = actions
        .filterIsInstance<GoodsListingEffect.ChangeTabBarElevationVisibility>()
        .flatMapLatest { action ->
            tabBarElevationManagementRepository.elevationEnabled(action.visible)
            // only updates the repository, nothing is emitted
            emptyFlow()
        }
}
