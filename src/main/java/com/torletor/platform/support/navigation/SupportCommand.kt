/*
 * Lists the navigation commands for reaching support: the FAQ list, a helpdesk chat keyed by a
 * source string, a phone dial and Telegram.
 */
package com.torletor.platform.support.navigation

import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.navigation.Command

sealed interface SupportCommand : Command {
    data class Faq(val source: FaqSource) : SupportCommand
    data class Helpdesk(val source: String) : SupportCommand
    data object Phone : SupportCommand
    data object Telegram : SupportCommand
}
