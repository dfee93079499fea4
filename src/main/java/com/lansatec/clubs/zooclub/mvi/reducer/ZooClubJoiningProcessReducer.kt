/*
 * Reduces every effect of the club joining flow into ZooClubState, and each branch is a pure copy
 * of the old state. It tracks three separate things: the loyalty profile fetch in loyaltyState,
 * the join request through joiningIsLoading, and pet info submission in petInfoSubmissionState
 * together with the pet bottom sheet flag.
 */
package com.lansatec.clubs.zooclub.mvi.reducer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.substates.LoyaltyState
import com.lansatec.clubs.zooclub.mvi.substates.PetInfoSubmissionState

internal object ZooClubJoiningProcessReducer :
    (ZooClubEffect.JoiningProcess, ZooClubState) -> ZooClubState {
    override fun invoke(
        effect: ZooClubEffect.JoiningProcess,
        oldState: ZooClubState,
    ) = when (effect) {
        // Starting the process changes nothing here, and the same state instance is returned.
        ZooClubEffect.JoiningProcess.StartProcess -> oldState

        ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetch -> {
            val loyaltyState = oldState.loyaltyState
            // A fetch after a failed one counts as a retry: when an error is present,
            // isFromErrorLoading becomes true and isFirstTimeLoading false, and otherwise the
            // reverse. The stale error itself stays until Fetched or Failed replaces it.
            val isLoaded = loyaltyState.error != null
            val isLoading = loyaltyState.error == null
            oldState.copy(
                loyaltyState = loyaltyState.copy(isFirstTimeLoading = isLoading, isFromErrorLoading = isLoaded),
            )
        }

        is ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetched -> {
            // Fetched builds a new LoyaltyState, which clears both flags and the error in one
            // step.
            oldState.copy(
                loyaltyState = LoyaltyState(
                    isFirstTimeLoading = false,
                    isFromErrorLoading = false,
                    error = null,
                    personalData = effect.personalData
                ),
            )
        }

        is ZooClubEffect.JoiningProcess.LoyaltyProfile.Failed -> {
            // Failure copies the old loyalty state, so personal data from an earlier fetch is
            // kept.
            oldState.copy(
                loyaltyState = oldState.loyaltyState.copy(
                    isFirstTimeLoading = false,
                    isFromErrorLoading = false,
                    error = effect.error,
                ),
            )
        }

        // Join, Success and Failed only toggle joiningIsLoading and leave every other field
        // unchanged.
        ZooClubEffect.JoiningProcess.Joining.Join -> {
            oldState.copy(
                joiningIsLoading = true,
            )
        }

        ZooClubEffect.JoiningProcess.Joining.Success -> {
            oldState.copy(
                joiningIsLoading = false,
            )
        }

        is ZooClubEffect.JoiningProcess.Joining.Failed -> {
            oldState.copy(
                joiningIsLoading = false,
            )
        }

        is ZooClubEffect.JoiningProcess.PetInfoSubmission.Submit -> {
            oldState.copy(
                petInfoSubmissionState = PetInfoSubmissionState(isLoading = true),
            )
        }

        // Only success hides the pet bottom sheet, and the Failed branch leaves that flag as it
        // was.
        ZooClubEffect.JoiningProcess.PetInfoSubmission.Success -> {
            oldState.copy(
                hasPetBottomSheetIsShow = false,
                petInfoSubmissionState = PetInfoSubmissionState(isLoading = false),
            )
        }

        is ZooClubEffect.JoiningProcess.PetInfoSubmission.Failed -> {
            oldState.copy(
                petInfoSubmissionState = PetInfoSubmissionState(isLoading = false),
            )
        }
    }
}
