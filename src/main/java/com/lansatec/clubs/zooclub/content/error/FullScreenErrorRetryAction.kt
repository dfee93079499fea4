/*
 * Shows a full-screen error with a back app bar and a refresh button, and renders nothing while
 * the state is null. Pressing refresh reads the state's flags and chooses one of three routes:
 * fetch the loyalty profile, retry the CMS host through the caller's callback, or restart the
 * initial data load with LoadingType.FROM_ERROR. The choice is first turned into a
 * FullScreenErrorRetryAction value and only then dispatched, so deciding is kept apart from
 * performing.
 */
package com.lansatec.clubs.zooclub.content.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.viewstate.FullScreenErrorViewState
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R

/**
 * Covers the two ways a retry can leave this composable: an effect handed to onEffect, or a direct
 * call to onCmsHostRetry.
 */
private sealed interface FullScreenErrorRetryAction {

    data class EmitEffect(
        val effect: ZooClubEffect,
    ) : FullScreenErrorRetryAction

    data object RetryCmsHost : FullScreenErrorRetryAction
}

@Composable
internal fun FullScreenErrorContent(
    state: FullScreenErrorViewState?,
    onEffect: (ZooClubEffect) -> Unit,
    onCmsHostRetry: () -> Unit
) {
    // A null state means there is no error to show, so no error screen is composed.
    state?.let {
        ErrorScreen(
            modifier = Modifier.testTag("FullscreenError"),
            title = it.errorTitle,
            subtitle = it.errorSubTitle,
            buttonText = stringResource(R.string.refresh),
            isLoading = it.isLoading,
            actions = {
                LentaAppBar(
                    title = stringResource(R.string.zoo_club_title),
                    navigationAction = NavigationAction.Back(
                        onBackClick = remember(onEffect) {
                            { onEffect(ZooClubEffect.Navigation.Back) }
                        }
                    )
                )
            },
            onRetry = remember(it, onEffect) {
                {
                    // The order of the branches sets priority: with both isLoyaltyProfileError and
                    // isCmsHostError true, the loyalty profile fetch is chosen and the CMS host
                    // retry is skipped.
                    val action = when {
                        it.isLoyaltyProfileError ->
                            FullScreenErrorRetryAction.EmitEffect(
                                ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetch
                            )
                        // This is reached only when there is no loyalty profile error; with
                        // neither flag set, the else branch reloads the initial data.
                        it.isCmsHostError -> FullScreenErrorRetryAction.RetryCmsHost
                        else -> FullScreenErrorRetryAction.EmitEffect(
                            ZooClubEffect.InitialDataLoad.Start(LoadingType.FROM_ERROR)
                        )
                    }
                    // The interface is sealed, so the compiler makes this when handle every
                    // variant, and a new action type must get a branch here.
                    when (action) {
                        is FullScreenErrorRetryAction.EmitEffect -> {
                            onEffect(action.effect)
                        }

                        FullScreenErrorRetryAction.RetryCmsHost -> {
                            onCmsHostRetry()
                        }
                    }
                }
            }
        )
    }
}
