/*
 * Carries out tab bar side effects for the goods details screen. Hide and Show go to the router as
 * navigation commands, and ChangeElevationVisibility sets elevation through the repository.
 * Showing also turns elevation off. The returned flow never emits, and states is not read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(actions: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> {
        // The lambda runs each side effect at once when its effect arrives. Because the inner flow
        // is empty, a later effect cancelling it through flatMapLatest has nothing left to stop.
        return actions.filterIsInstance<GoodsDetailsEffect.TabBar>().flatMapLatest {
            when (it) {
                GoodsDetailsEffect.TabBar.Hide -> router.navigate(GoodsNavigationCommand.HideTabBar)
                GoodsDetailsEffect.TabBar.Show -> {
                    router.navigate(GoodsNavigationCommand.ShowTabBar)
                    // A newly shown tab bar starts without elevation until a
                    // ChangeElevationVisibility effect enables it again.
                    tabBarElevationManagementRepository.elevationEnabled(false)
                }
                is GoodsDetailsEffect.TabBar.ChangeElevationVisibility -> {
                    tabBarElevationManagementRepository.elevationEnabled(it.visible)
                }
            }
            // Side effects only; nothing is emitted downstream.
            return@flatMapLatest emptyFlow<GoodsDetailsEffect>()
        }
    }
}
