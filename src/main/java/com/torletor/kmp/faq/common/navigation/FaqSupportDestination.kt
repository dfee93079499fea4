package com.torletor.kmp.faq.common.navigation

/**
 * Куда ведёт переход в поддержку из FAQ.
 */
sealed interface FaqSupportDestination {
    data class Faq(val source: String) : FaqSupportDestination

    /**
     * Unlike Faq and Helpdesk, Phone and Telegram carry no source.
     */
    data object Phone : FaqSupportDestination

    data object Telegram : FaqSupportDestination

    data class Helpdesk(val source: String) : FaqSupportDestination
}
