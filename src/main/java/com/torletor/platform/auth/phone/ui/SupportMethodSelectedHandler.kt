/*
 * Wraps a chosen SupportCommand in a SelectSupportMethod intent and passes it to the wrapped
 * intent function.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.support.navigation.SupportCommand

private class SupportMethodSelectedHandler(
    private val function: (EnterPhoneIntent) -> Unit,
) : (SupportCommand) -> Unit {
    override fun invoke(command: SupportCommand) = function(EnterPhoneIntent.SelectSupportMethod(command))
}
