/*
 * Each call returns AuthStatusDataSource.isAuthorized(), exposing the current authorization status
 * as a Boolean-returning callback.
 */
package com.torletor.platform.main.di.webview

import com.torletor.platform.auth.datasource.AuthStatusDataSource

class IsAuthorizedCheck(
    private val dataSource: AuthStatusDataSource,
) : () -> Boolean {
    override operator fun invoke(): Boolean = dataSource.isAuthorized()
}
