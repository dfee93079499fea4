/*
 * Exposes whether the user is authorized, as an observable flow or a direct check.
 */
package com.torletor.platform.auth.datasource

import kotlinx.coroutines.flow.StateFlow

interface AuthStatusDataSource {
    val isAuthorizedFlow: StateFlow<Boolean>
    fun isAuthorized(): Boolean
}
