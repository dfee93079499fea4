/*
 * Turns tab-bar elevation effects from the search screen into calls to the repository, passing
 * along each requested visibility. It emits no effects of its own, so its only role in the
 * pipeline is this side effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect> {

    /**
     * With flatMapLatest, a newer visibility effect cancels any still-running handling of the
     * previous one, so the most recent request wins.
     */
    override fun invoke(effects: Flow<GoodsSearchEffect>, actions: Flow<GoodsSearchEffect>): Flow<GoodsSearchEffect> =
        effects.filterIsInstance<GoodsSearchEffect.ChangeTabBarElevationVisibility>()
            .flatMapLatest {
                tabBarElevationManagementRepository.elevationEnabled(it.visible)
                // Only a side effect; nothing is emitted downstream.
                emptyFlow()
            }
}
