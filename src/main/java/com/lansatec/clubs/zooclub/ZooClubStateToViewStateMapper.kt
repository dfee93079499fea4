/*
 * Turns the screen's domain state into one view state, deriving visibility flags, the status block
 * variant, one full-screen error and the entry button from the status, loyalty, auth and embedded
 * host substates. Status and loyalty errors outrank the embedded host's error, which shows only
 * until the host content has loaded. Apart from the error text formatter calls, the mapping reads
 * only the given state.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.viewstate.EntryButtonViewState
import com.lansatec.clubs.zooclub.viewstate.FullScreenErrorViewState
import com.lansatec.clubs.zooclub.viewstate.HasPetBottomSheetViewState
import com.lansatec.clubs.zooclub.viewstate.LeaveViewState
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState

import kotlinx.collections.immutable.toImmutableList

internal class ZooClubStateToViewStateMapper(
    private val errorTextFormatter: ClubsErrorTextFormatter,
) : Function1<ZooClubState, ZooClubViewState> {

    override fun invoke(state: ZooClubState): ZooClubViewState {
        val loyaltyState = state.loyaltyState
        val loyaltyError = loyaltyState.error

        val statusDataState = state.statusDataState
        val isZooClubMember = statusDataState.isZooClubMember
        val isZooClubAvailable = statusDataState.isZooClubAvailable
        val isFirstTimeStatusLoading = statusDataState.isFirstTimeLoading
        val isStatusLoading = statusDataState.isLoading
        // A null auth value counts as not authorised here, while the entry button below checks for
        // an explicit false.
        val isAuthUser = state.isAuth == true
        val isContentLoaded = isAuthUser &&
                isZooClubMember &&
                !isFirstTimeStatusLoading &&
                !isStatusLoading &&
                isZooClubAvailable
        val isContentUnavailable = !isFirstTimeStatusLoading && !isStatusLoading && !isZooClubAvailable

        // Branch order matters: loading wins over unavailability, so an unavailable club still
        // shows the loading block during a reload, and a member who is not authorised falls
        // through to benefits.
        val statusBlockConfig = when {
            isStatusLoading -> ZooClubStatusDataViewState.StatusBlockConfig.COMMON_LOADING
            !isZooClubAvailable -> ZooClubStatusDataViewState.StatusBlockConfig.UNAVAILABLE
            isAuthUser && isZooClubMember -> ZooClubStatusDataViewState.StatusBlockConfig.PETS
            else -> ZooClubStatusDataViewState.StatusBlockConfig.BENEFITS
        }

        val statusDataViewState = ZooClubStatusDataViewState(
            isZooClubMember = isZooClubMember,
            clubMemberElementsIsVisible = isContentLoaded,
            unavailableElementsIsVisible = isContentUnavailable,
            statusBlockConfig = statusBlockConfig,
            isLoading = statusDataState.isLoading,
            pets = statusDataState.pets.toImmutableList(),
            benefits = statusDataState.benefits.toImmutableList(),
            banner = statusDataState.banner,
        )

        // The status error takes precedence over the loyalty error when both are set.
        val error = statusDataState.error ?: loyaltyError

        val cmsError = state.cmsHostError
        val cmsIsContentLoaded = state.cmsHostIsContentLoaded

        // For example, with no status or loyalty error, a host error is shown while the host
        // content is unloaded and hidden once it has loaded; a status or loyalty error is shown
        // regardless of the host.
        val displayedError = error ?: if (!cmsIsContentLoaded) cmsError else null

        val fullScreenErrorViewState = displayedError?.let { cause ->
            FullScreenErrorViewState(
                errorTitle = errorTextFormatter.getFullscreenErrorTitle(cause),
                isLoading = if (error != null) {
                    // For status or loyalty errors the spinner runs while the status reloads or
                    // the loyalty profile retries from the error screen.
                    statusDataState.isLoading || loyaltyState.isFromErrorLoading
                } else {
                    // A host-only error follows the host's own loading flag.
                    state.cmsHostIsLoading
                },
                isLoyaltyProfileError = loyaltyError != null,
                isCmsHostError = error == null && cmsError != null,
                errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(cause),
            )
        }

        val isFullScreenLoadingProfile =
            loyaltyState.isFirstTimeLoading

        // The join button needs a known unauthenticated user or a non-member, a finished status
        // load and an available club; a null auth value together with a member flag hides it.
        val entryButtonViewState = EntryButtonViewState(
            isVisible = (state.isAuth == false || !isZooClubMember) &&
                    !isFirstTimeStatusLoading &&
                    !isStatusLoading &&
                    isZooClubAvailable,
            isLoading = state.joiningIsLoading
        )
        val hasPetBottomSheetViewState = HasPetBottomSheetViewState(
            isShow = state.hasPetBottomSheetIsShow,
            isButtonsLoading = state.petInfoSubmissionState.isLoading
        )
        val leaveViewState = LeaveViewState(
            leaveDialogIsShow = state.leaveState.leaveDialogIsShow,
            isLoading = state.leaveState.isLoading
        )
        return ZooClubViewState(
            statusDataViewState = statusDataViewState,
            fullScreenErrorViewState = fullScreenErrorViewState,
            isFullScreenLoadingProfile = isFullScreenLoadingProfile,
            entryButtonViewState = entryButtonViewState,
            hasPetBottomSheetViewState = hasPetBottomSheetViewState,
            leaveViewState = leaveViewState
        )
    }
}
