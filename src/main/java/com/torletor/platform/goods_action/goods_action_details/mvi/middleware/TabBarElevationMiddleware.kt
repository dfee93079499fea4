/*
 * Watches the effect stream and, on each ChangeTabBarElevationVisibility effect, asks the tab bar
 * elevation repository to disable elevation. The state flow is part of the function type's
 * signature but is never read. Because each match maps to an empty flow, the returned flow never
 * emits effects back into the pipeline.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.main.repository.TabBarElevationManagementRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect> {

    /**
     * The lambda ignores the matched effect, so every matched effect leads to the same repository
     * call.
     */
    override operator fun invoke(
        eventFlow: Flow<GoodsActionDetailsEffect>,
        provideState: Flow<GoodsActionDetailsState>
    ): Flow<GoodsActionDetailsEffect> = eventFlow
        .filterIsInstance<GoodsActionDetailsEffect.ChangeTabBarElevationVisibility>()
        .flatMapLatest {
            // Only turns the tab bar elevation off; no effects are emitted.
            tabBarElevationManagementRepository.elevationEnabled(false)
            emptyFlow<GoodsActionDetailsEffect>()
        }

}
