/*
 * Turns action-bar effects from the zoo club effect stream into router commands that hide or show
 * the clubs action bar. Other effect types are filtered out and the state flow is ignored. The
 * returned flow emits nothing, so the router is called only while that flow is being collected.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<Unit> {
        return effects.filterIsInstance<ZooClubEffect.ActionBarNavigation>()
            .flatMapLatest { effect ->
                when (effect) {
                    ZooClubEffect.ActionBarNavigation.HideTabBar -> {
                        router.navigate(ClubsCommand.HideActionBar)
                    }

                    ZooClubEffect.ActionBarNavigation.ShowTabBar -> {
                        router.navigate(ClubsCommand.ShowActionBar)
                    }
                }
                // Emits no values, because the router call above is the whole job.
                emptyFlow()
            }
    }
}
