/*
 * Converts between shared auth support destinations and the app's support commands, in both
 * directions.
 */
package com.torletor.platform.auth.common.support

import com.torletor.kmp.auth.common.navigation.AuthSupportDestination
import com.torletor.platform.support.navigation.SupportCommand

/**
 * Every destination maps to a command, and helpdesk always carries the fixed tag "auth".
 */
fun AuthSupportDestination.toSupportCommand(): SupportCommand? {
    return when (this) {
        AuthSupportDestination.HELPDESK -> SupportCommand.Helpdesk("auth")
        AuthSupportDestination.PHONE -> SupportCommand.Phone
        AuthSupportDestination.TELEGRAM -> SupportCommand.Telegram
    }
}

/**
 * The helpdesk payload is dropped, so any Helpdesk maps back to HELPDESK, while Faq has no auth
 * counterpart and yields null.
 */
fun SupportCommand.toAuthSupportDestination(): AuthSupportDestination? {
    return when (this) {
        is SupportCommand.Helpdesk -> AuthSupportDestination.HELPDESK
        SupportCommand.Phone -> AuthSupportDestination.PHONE
        SupportCommand.Telegram -> AuthSupportDestination.TELEGRAM
        is SupportCommand.Faq -> null
    }
}
