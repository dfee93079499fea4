/*
 * Turns each AddEmail.Save effect into at most one result effect. It reads the current state once,
 * trims the entered email and checks it with EmailValidation. If the email matches the user's
 * saved one, it reports success at once; otherwise it calls updateUser and maps the NetworkResult.
 * flatMapLatest cancels a request still running when a newer Save arrives, and flowOn moves this
 * work to the io dispatcher.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.AddEmail
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Мидлвара на сохранение email' а пользователя.
 *
 * @property userRepositoryApiGateway интерфейс [UserRepositoryApiGateway] для взаимодействия с репозиторием пользователя.
 * @property dispatchers контейнер со всеми диспатчерами приложения.
 **/
internal class AddEmailSaveMiddleware(
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    private val dispatchers: AppDispatchers
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {
    /**
     * All effects other than Save are dropped, so the returned flow carries only SaveSuccess or
     * SaveError.
     */
    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> =
        actions
            .filterIsInstance<AddEmail.Save>()
            .flatMapLatest {
                // Takes a snapshot of the state when Save arrives; later state changes do not
                // affect this save.
                val state = states.first()
                val email = state.addEmailState.email.trim()
                val userEmail = state.user?.email?.trim()
                if (!EmailValidation.isConfirmEnabled(email)) {
                    // An invalid email ends this Save silently, with no error effect.
                    emptyFlow()
                } else if (userEmail != null && !userEmail.isBlank() && userEmail.equals(email, ignoreCase = true)) {
                    // The entered email already belongs to the user, no request is needed
                    flowOf(AddEmail.SaveSuccess(email, false))
                } else {
                    flow<OrderStatusEffect> {
                        // The second SaveSuccess argument is true here and false in the no-request
                        // branch.
                        when (val result = userRepositoryApiGateway.updateUser(email = email, confirmEmail = false)) {
                            is NetworkResult.Success -> emit(AddEmail.SaveSuccess(email, true))
                            is NetworkResult.Error -> emit(AddEmail.SaveError(result.error))
                        }
                    }
                }
            }
            .flowOn(dispatchers.io)
}
