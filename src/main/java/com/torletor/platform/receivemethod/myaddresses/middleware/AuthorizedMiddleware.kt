/*
 * Turns the authorization status into screen effects, emitting AuthStatusChanged for each value of
 * isAuthorizedFlow.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class AuthorizedMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        actions: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        // Both incoming flows are ignored, so this output depends only on the auth status and
        // never on screen effects or state.
        return authStatusDataSource.isAuthorizedFlow
            .mapLatest { isAuthorized ->
                MyAddressesEffect.AuthStatusChanged(isAuthorized)
            }
    }
}
