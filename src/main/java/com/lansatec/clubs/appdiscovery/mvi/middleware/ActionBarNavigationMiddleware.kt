/*
 * Hides the main action bar while the feedback bottom sheet is shown and shows it again once the
 * sheet is hidden, by turning FeedbackBottomSheet effects into router commands. It works as a
 * middleware function over the effect flow, ignores the state flow and emits no effects of its
 * own.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actionFlow: Flow<AppDiscoveryClubEffect>,
        stateFlow: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> = actionFlow
        .filterIsInstance<AppDiscoveryClubEffect.FeedbackBottomSheet>()
        .flatMapLatest { navigation ->
            when (navigation) {
                AppDiscoveryClubEffect.FeedbackBottomSheet.Show -> router.navigate(MainCommand.HideActionBar)
                AppDiscoveryClubEffect.FeedbackBottomSheet.Hide -> router.navigate(MainCommand.ShowActionBar)
            }
            // Returning an empty flow leaves the router call as the only outcome, so nothing is
            // fed back into the effect stream.
            emptyFlow()
        }
}
