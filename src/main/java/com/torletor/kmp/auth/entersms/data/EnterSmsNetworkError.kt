/*
 * Closed set of SMS network failures: general with an optional backend message, connection, or
 * timeout.
 */
package com.torletor.kmp.auth.entersms.data

public sealed interface EnterSmsNetworkError {
    public data class General(val backendMessage: String?) : EnterSmsNetworkError
    public data object Connection : EnterSmsNetworkError
    public data object Timeout : EnterSmsNetworkError
}
