/*
 * Tracks the club-joining request: Join sets the loading flag, Success marks the user as a member
 * and clears it, and Failed clears it while leaving isMember as it was.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import kotlin.jvm.functions.Function2

object JoiningReducer : Function2<AppDiscoveryClubEffect.Joining, AppDiscoveryClubState, AppDiscoveryClubState?> {

    /**
     * Returns a non-null state, narrowing the nullable result allowed by the Function2 type.
     */
    override fun invoke(
        effect: AppDiscoveryClubEffect.Joining,
        oldState: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        return when (effect) {
            AppDiscoveryClubEffect.Joining.Join -> {
                oldState.copy(joiningIsLoading = true)
            }

            AppDiscoveryClubEffect.Joining.Success -> {
                oldState.copy(isMember = true, joiningIsLoading = false)
            }

            is AppDiscoveryClubEffect.Joining.Failed -> {
                oldState.copy(joiningIsLoading = false)
            }
        }
    }
}
