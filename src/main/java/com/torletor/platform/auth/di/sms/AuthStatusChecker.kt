/*
 * Exposes the data source's authorization check as a plain Boolean-returning function.
 */
package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.datasource.AuthStatusDataSource

internal class AuthStatusChecker(
    private val receiver: AuthStatusDataSource,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return receiver.isAuthorized()
    }
}
