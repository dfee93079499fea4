/*
 * Reduces the initial status-data load effects into ZooClubState and changes only its
 * statusDataState. Start raises the loading flag, and Success replaces the whole substate with the
 * fetched data. Failed keeps what was already there, clears the flags and records the error.
 */
package com.lansatec.clubs.zooclub.mvi.reducer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.substates.ZooClubStatusDataState

internal object InitialDataLoadReducer :
(ZooClubEffect.InitialDataLoad, ZooClubState) -> ZooClubState {
    override fun invoke(
        effect: ZooClubEffect.InitialDataLoad,
        oldState: ZooClubState,
    ) = when (effect) {
        is ZooClubEffect.InitialDataLoad.Start -> {
            oldState.copy(
                statusDataState = oldState.statusDataState.copy(isLoading = true),
            )
        }

        is ZooClubEffect.InitialDataLoad.Success -> {
            // Success builds a fresh ZooClubStatusDataState from positional arguments, so the
            // argument order must follow that constructor: membership comes first, then
            // availability, then two false values and a null error.
            val statusData = effect.statusData
            val isZooClubAvailable = statusData.isZooClubAvailable
            val isZooClubMember = statusData.isZooClubMember
            val pets = statusData.zooClubPets
            val benefits = statusData.zooClubBenefits
            val banner = statusData.clubBanner
            oldState.copy(
                statusDataState = ZooClubStatusDataState(
                    isZooClubMember,
                    isZooClubAvailable,
                    false,
                    false,
                    null,
                    pets,
                    benefits,
                    banner,
                ),
            )
        }

        is ZooClubEffect.InitialDataLoad.Failed -> {
            // Copy is given only the first five positional parameters, so pets, benefits and
            // banner from an earlier success survive a failure.
            val statusDataState = oldState.statusDataState
            // Both loading flags are reset and the error is stored
            oldState.copy(
                statusDataState = statusDataState.copy(
                    statusDataState.isZooClubMember,
                    statusDataState.isZooClubAvailable,
                    false,
                    false,
                    effect.error,
                ),
            )
        }
    }
}
