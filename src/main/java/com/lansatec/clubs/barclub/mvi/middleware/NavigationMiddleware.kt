/*
 * Turns navigation effects into router commands and emits an Idle effect for each one handled.
 * Every other effect type is dropped from this stream.
 */
package com.lansatec.clubs.barclub.mvi.middleware

import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.BarClubState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class NavigationMiddleware(
    private val router: Router
) : (Flow<BarClubEffect>, Flow<BarClubState>) -> Flow<BarClubEffect.Idle> {

    /**
     * Only Navigation effects pass the filter. mapLatest cancels a handler that is still running
     * when a newer navigation effect arrives.
     */
    override fun invoke(
        effects: Flow<BarClubEffect>,
        states: Flow<BarClubState>
    ): Flow<BarClubEffect.Idle> = effects
        .filterIsInstance<BarClubEffect.Navigation>()
        .mapLatest { navigation ->
            when (navigation) {
                // Back maps to the shared NavigateBack command.
                BarClubEffect.Navigation.Back -> router.navigate(ClubsCommand.NavigateBack)
            }
        }
        .map {
            // BarClubReducer returns the state unchanged for Idle, so this emission only marks
            // that the navigation was handled.
            BarClubEffect.Idle
        }
}
