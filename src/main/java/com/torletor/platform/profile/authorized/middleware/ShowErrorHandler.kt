/*
 * Shows each ShowError effect as a profile error snackbar, with the text derived by the formatter
 * from the effect's failure.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText

class ShowErrorHandler(
    private val snackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: ProfileErrorTextFormatter,
) : suspend (AuthorizedEffect.ShowError) -> Unit {

    override suspend fun invoke(effect: AuthorizedEffect.ShowError) {
        // This uses the same message path as the category failure branch in
        // AchievementsFlagHandler but changes no state. The second argument is always null here.
        snackbar.showSnackbar(ProfileGlobalSnackbar.ProfileError(effect.failure.toSnackbarText(errorTextFormatter)), null)
    }
}
