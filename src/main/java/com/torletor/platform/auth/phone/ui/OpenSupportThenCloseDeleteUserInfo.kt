/*
 * Sends OpenSupport and then CloseDeleteUserInfo, in that order, through one intent function, so
 * the delete-user info sheet closes as support opens.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

private class OpenSupportThenCloseDeleteUserInfo(
    private val function: (EnterPhoneIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        function.invoke(EnterPhoneIntent.OpenSupport)
        function.invoke(EnterPhoneIntent.CloseDeleteUserInfo)
    }
}
