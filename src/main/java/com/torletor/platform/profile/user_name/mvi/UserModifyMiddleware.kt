/*
 * Turns each Modify effect into at most one result: the names are checked, compared with the
 * current state, and then either navigate back at once or go to the user gateway. A failed update
 * only shows a global snackbar and emits nothing. The class is itself the middleware function,
 * taking the effect and state flows and returning the effects it produces.
 */
package com.torletor.platform.profile.user_name.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.user_name.NameValidator
import com.torletor.platform.profile.user_name.UserNameState
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class UserModifyMiddleware(
    private val userApiGateWayRepository: UserRepositoryApiGateway,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String
) : (Flow<UserNameEffect>, Flow<UserNameState>) -> Flow<UserNameEffect> {

    override fun invoke(
        actions: Flow<UserNameEffect>,
        states: Flow<UserNameState>
    ): Flow<UserNameEffect> {
        // transformLatest cancels the check or update still running for an older Modify when a
        // newer one arrives, so only the last submission can lead to navigation.
        return actions.filterIsInstance<UserNameEffect.Modify>().transformLatest {
            // Takes one snapshot of the state to compare against. A null user there counts as
            // empty name and surname.
            val currentUser = states.first()
            val name = it.name.orEmpty()
            val surname = it.surname.orEmpty()
            // A name or surname of exactly one character is rejected here, whatever the validator
            // says. A rejected Modify emits nothing. Null inputs have already become empty
            // strings.
            if (
                name.length != 1 &&
                surname.length != 1 &&
                NameValidator.validate(name) == UserNameState.NameValidation.SUCCESS &&
                NameValidator.validate(surname) == UserNameState.NameValidation.SUCCESS
            ) {
                // Names equal to the stored ones skip the network call and just leave the screen.
                if (name == currentUser.user?.name.orEmpty() && surname == currentUser.user?.surname.orEmpty()) {
                    emit(UserNameEffect.NavigateBack)
                } else {
                    emitAll(updateUser(name, surname))
                }
            }
        }
    }

    private suspend fun updateUser(
        name: String,
        surname: String
    ): Flow<UserNameEffect> {
        // The gateway gets the surname as lastName and the name as firstName.
        return when (
            val result = userApiGateWayRepository.updateUser(
                lastName = surname,
                firstName = name
            )
        ) {
            is NetworkResult.Success -> flowOf(UserNameEffect.NavigateBack)
            is NetworkResult.Error -> {
                val e = result.error
                // On failure the snackbar is the only feedback. The empty flow returned below
                // keeps the screen open so the user can retry.
                globalSnackbarNotificator.showSnackbar(
                    ProfileGlobalSnackbar.ProfileError(
                        snackbarErrorText(e)
                    )
                )
                emptyFlow()
            }
        }
    }
}
