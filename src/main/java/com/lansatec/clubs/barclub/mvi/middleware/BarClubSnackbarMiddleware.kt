/*
 * Shows a global error snackbar when leaving the bar club fails, ignoring the state flow and every
 * other effect.
 */
package com.lansatec.clubs.barclub.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.ClubsGlobalSnackbar
import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class BarClubSnackbarMiddleware(
    private val errorTextFormatter: ClubsErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<BarClubEffect>, Flow<Any?>) -> Flow<Any> {

    override fun invoke(action: Flow<BarClubEffect>, state: Flow<Any?>): Flow<Any> {
        // transform never calls emit here, so the returned flow emits nothing; each effect can at
        // most trigger the snackbar.
        return action.transform {
            if (it is BarClubEffect.LeaveBarClub.Failed) {
                // The snackbar text comes from the error formatter.
                globalSnackbarNotificator.showSnackbar(
                    ClubsGlobalSnackbar.BarclubError(errorTextFormatter.getSnackbarErrorText(it.error))
                )
            }
        }
    }
}
