/*
 * Lists four support destinations; only the FAQ and helpdesk ones carry the source string that led
 * there.
 */
package com.torletor.kmp.rate.success.navigation

sealed interface RateSupportDestination {
    data class Faq(val source: String) : RateSupportDestination

    data class Helpdesk(val source: String) : RateSupportDestination

    data object Telegram : RateSupportDestination

    data object Phone : RateSupportDestination
}
