/*
 * Turns the authorization status stream into AuthStatusChanged effects, ignoring the action and
 * state flows it is given.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class AuthorizedMiddleware(
    val authStatusDataSource: AuthStatusDataSource,
) : (Flow<*>, Flow<*>) -> Flow<EditAddressEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<EditAddressEffect> {
        // Each emitted status becomes one effect; with mapLatest, a new status cancels any
        // transform still running for the previous one.
        return authStatusDataSource.isAuthorizedFlow.mapLatest {
            EditAddressEffect.AuthStatusChanged(it)
        }
    }
}
