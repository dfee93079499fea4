/*
 * Turns Zoo club effects into global snackbar messages as a side effect. Invoking it with the
 * effect and state flows returns a flow that collects the effects but emits none of its own, and
 * the state flow is never read. A successful initial data load shows a success snackbar chosen by
 * its loading type. Failed joining, failed pet info submission and failed leaving each format
 * their error into an error snackbar. Both paths end in the same notificator call.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.ClubsGlobalSnackbar
import com.lansatec.core.error.errors.BaseError
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class ZooclubSnackbarMiddleware(
    private val errorTextFormatter: ClubsErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (
    Flow<ZooClubEffect>,
    Flow<ZooClubState>
) -> Flow<ZooClubEffect> {
    override fun invoke(
        actions: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ) = flow<ZooClubEffect> {
        actions.filterIsInstance<ZooClubEffect>().collect { effect ->
            when (effect) {
                is ZooClubEffect.InitialDataLoad.Success -> {
                    // Which snackbar is shown, if any, depends on the loading type; see the
                    // extension below.
                    effect.type.showSnackBar()
                }

                is ZooClubEffect.JoiningProcess.Joining.Failed -> {
                    with(effect.error) {
                        // The formatter needs a BaseError, so any other error type fails this cast
                        // with a ClassCastException, which ends collection of the effects.
                        ClubsGlobalSnackbar.ZooclubError(
                            errorTextFormatter.getSnackbarErrorText(this as BaseError)
                        ).showSnackBar()
                    }
                }

                is ZooClubEffect.JoiningProcess.PetInfoSubmission.Failed -> {
                    with(effect.error) {
                        ClubsGlobalSnackbar.ZooclubError(
                            errorTextFormatter.getSnackbarErrorText(this as BaseError)
                        ).showSnackBar()
                    }
                }

                is ZooClubEffect.LeavingProcess.Failed -> {
                    with(effect.error) {
                        ClubsGlobalSnackbar.ZooclubError(
                            errorTextFormatter.getSnackbarErrorText(this as BaseError)
                        ).showSnackBar()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Only the after-adding-pet and after-joining types map to a snackbar, and every other loading
     * type shows nothing.
     */
    private suspend fun LoadingType.showSnackBar() {
        when (this) {
            LoadingType.AFTER_ADDING_PET -> ClubsGlobalSnackbar.ZooclubPetWasAdded.showSnackBar()
            LoadingType.AFTER_JOINING -> ClubsGlobalSnackbar.ZooclubSuccessfulJoin.showSnackBar()
            else -> Unit
        }
    }

    private suspend fun ClubsGlobalSnackbar.showSnackBar() {
        globalSnackbarNotificator.showSnackbar(snackbar = this)
    }
}
