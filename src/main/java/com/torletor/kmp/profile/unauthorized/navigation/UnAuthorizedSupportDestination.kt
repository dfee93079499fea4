/*
 * Closed set of support targets: Phone and Telegram carry no data, while Faq and Helpdesk each
 * keep a source string.
 */
package com.torletor.kmp.profile.unauthorized.navigation

sealed interface UnAuthorizedSupportDestination {
    data object Phone : UnAuthorizedSupportDestination
    data object Telegram : UnAuthorizedSupportDestination
    data class Faq(val source: String) : UnAuthorizedSupportDestination
    data class Helpdesk(val source: String) : UnAuthorizedSupportDestination
}
