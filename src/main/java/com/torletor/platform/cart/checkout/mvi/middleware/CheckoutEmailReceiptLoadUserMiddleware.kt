/*
 * Loads the user's profile from the network on each checkout Init effect and emits it as a
 * UserInfo load result, but only when the email-receipt collect experiment is enabled and no
 * non-blank cached email exists. flatMapLatest cancels a still-running load when a newer Init
 * arrives, so only the latest Init can emit. The work runs on the IO dispatcher, and a network
 * error emits nothing.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.entity.user.isEmailConfirmed
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class CheckoutEmailReceiptLoadUserMiddleware(
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    private val cachedUserRepository: CachedUserRepository,
    private val dispatchers: AppDispatchers
) : Middleware {

    override fun invoke(inputEffect: Flow<CheckoutEffect>, state: Flow<CheckoutState>): Flow<CheckoutEffect> {
        return inputEffect.filterIsInstance<CheckoutEffect.Init>().flatMapLatest {
            flow {
                // Takes one snapshot of the state at the time Init is handled; later state changes
                // do not affect this run.
                val currentState = state.first()
                if (currentState.emailReceiptState.expCheckoutEmailCollect.isEnabled().not()) return@flow

                val localUser = cachedUserRepository.user()

                // A null cached user or a null or blank email falls through to the network call;
                // any other email ends the flow without emitting.
                if (localUser?.email.isNullOrBlank().not()) return@flow

                when (val result = userRepositoryApiGateway.getUser()) {
                    is NetworkResult.Success -> {
                        with(result.data!!) {
                            emit(
                                CheckoutEffect.LoadResult.UserInfo(
                                    isNewUser,
                                    user.email,
                                    user.isEmailConfirmed(),
                                    user.communicationConsents?.isEmailReceiptEnabled
                                )
                            )
                        }
                    }
                    is NetworkResult.Error -> Unit
                }
            }.flowOn(dispatchers.io)
        }
    }
}
