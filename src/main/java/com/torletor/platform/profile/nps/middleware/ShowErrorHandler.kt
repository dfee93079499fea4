/*
 * Shows a failed NPS effect to the user as a global profile error snackbar.
 */
package com.torletor.platform.profile.nps.middleware

import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText

internal class ShowErrorHandler(
    private val snackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: ProfileErrorTextFormatter,
) {
    suspend operator fun invoke(failed: NpsEffect.Failed) {
        // The failure is turned into message text with the injected formatter before it is wrapped
        // in ProfileError, and exceptions here are not caught.
        snackbar.showSnackbar(
            ProfileGlobalSnackbar.ProfileError(message = failed.failure.toSnackbarText(errorTextFormatter)),
        )
    }
}
