/*
 * Root reducer for the club screen: it routes the initial-load, joining and leaving effect
 * families to their own reducers and handles the remaining effects inline. The when has no else
 * branch, so a new ZooClubEffect subtype fails to compile until it is handled here.
 */
package com.lansatec.clubs.zooclub.mvi.reducer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState

internal object ZooClubReducer : (ZooClubEffect, ZooClubState) -> ZooClubState {
    override fun invoke(
        effect: ZooClubEffect,
        oldState: ZooClubState,
    ) = when (effect) {
        is ZooClubEffect.InitialDataLoad -> InitialDataLoadReducer(effect, oldState)

        is ZooClubEffect.JoiningProcess -> ZooClubJoiningProcessReducer(effect, oldState)

        is ZooClubEffect.LeavingProcess -> ZooClubLeavingProcessReducer(effect, oldState)

        is ZooClubEffect.CmsHost.HostStateChanged -> {
            // Content counts as loaded only when both the structure entry and its structure are
            // non-null.
            val contentLoaded = effect.state.structureEntry?.structure != null
            val isLoading = effect.state.loadState == CmsConstructorHostLoadState.Loading
            // An Error load state takes the host's error. Otherwise the old error is kept only
            // while loading with no content now or before, and it is cleared in every other case.
            // For example, an error followed by a Loading retry without structure keeps that error
            // shown.
            val error = when (effect.state.loadState) {
                CmsConstructorHostLoadState.Error -> effect.state.error
                else -> oldState.cmsHostError.takeIf {
                    isLoading && !contentLoaded && !oldState.cmsHostIsContentLoaded
                }
            }

            oldState.copy(
                cmsHostIsLoading = isLoading,
                cmsHostIsContentLoaded = contentLoaded,
                cmsHostError = error,
            )
        }

        is ZooClubEffect.ActionBarNavigation,
        is ZooClubEffect.Navigation,
        is ZooClubEffect.Analytics -> oldState

        is ZooClubEffect.LifecycleChanged -> oldState.copy(lifecycleState = effect.lifecycle)

        is ZooClubEffect.SetAuthStatus -> oldState.copy(isAuth = effect.isAuth)

        is ZooClubEffect.HasPetBottomSheet.Show -> oldState.copy(hasPetBottomSheetIsShow = true)

        is ZooClubEffect.HasPetBottomSheet.Hide -> oldState.copy(hasPetBottomSheetIsShow = false)

        is ZooClubEffect.SelectedPickupStore -> {
            oldState.copy(
                missionParamsState = oldState.missionParamsState.copy(
                    userStore = effect.userStore,
                ),
            )
        }

        is ZooClubEffect.DeliveryTypeFetched -> {
            oldState.copy(
                deliveryType = effect.deliveryType
            )
        }
    }
}
