/*
 * Closed set of user actions for the sessions screen; LogoutOne carries the guid of the session to
 * end.
 */
package com.torletor.platform.profile.sessions.intent

sealed interface ActiveSessionIntent {
    data object Refresh : ActiveSessionIntent
    data class LogoutOne(val guid: String) : ActiveSessionIntent
    data object LogoutAll : ActiveSessionIntent
    data object Back : ActiveSessionIntent
}
