/*
 * Reacts to tab bar effects on the home screen by showing or hiding the action bar through the
 * router, or by toggling elevation through the repository. It emits no new effects and never reads
 * the state flow.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarNavigationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    private val router: Router,
) : (Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<HomeEffect>, state: Flow<HomeState>): Flow<HomeEffect> =
        effects.filterIsInstance<TabBarEffect>().flatMapLatest { effect ->
            when (effect) {
                // A tab bar effect is carried out as an action bar command sent through the
                // router.
                TabBarEffect.ShowTabBar -> router.navigate(MainCommand.ShowActionBar)
                TabBarEffect.HideTabBar -> router.navigate(MainCommand.HideActionBar)
                is TabBarEffect.ChangeTabBarElevationVisibility -> {
                    // The visible flag is passed unchanged as the elevation setting.
                    tabBarElevationManagementRepository.elevationEnabled(effect.visible)
                }
            }

            // An empty result means each effect ends here and nothing is fed back into the effect
            // stream.
            emptyFlow<HomeEffect>()
        }
}
