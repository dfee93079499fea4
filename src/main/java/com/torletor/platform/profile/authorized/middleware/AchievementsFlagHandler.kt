/*
 * Reacts to category load results by recording in the shared platform state whether the
 * achievements request failed. On failure it also shows a profile error snackbar built from the
 * failure.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AchievementsFlagHandler(
    private val platformState: MutableStateFlow<AuthorizedPlatformState>,
    private val snackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: ProfileErrorTextFormatter,
) : suspend (AuthorizedEffect) -> Unit {

    override suspend fun invoke(effect: AuthorizedEffect) {
        when (effect) {
            is AuthorizedEffect.Categories.Loaded -> {
                // A Loaded effect with null months leaves the flag unchanged, so an earlier error
                // stays recorded until a load arrives with non-null months.
                if (effect.months != null) {
                    // update retries the copy against the latest state, so concurrent writers to
                    // platformState do not overwrite this change.
                    platformState.update { state ->
                        state.copy(onboarding = state.onboarding.copy(achievementsRequestWasError = false))
                    }
                }
            }

            is AuthorizedEffect.Categories.Failed -> {
                platformState.update { state ->
                    state.copy(onboarding = state.onboarding.copy(achievementsRequestWasError = true))
                }
                // The flag is set before this call, so the state already shows the failure while
                // showSnackbar suspends.
                snackbar.showSnackbar(
                    ProfileGlobalSnackbar.ProfileError(effect.failure.toSnackbarText(errorTextFormatter)),
                    null,
                )
            }

            else -> Unit
        }
    }
}
