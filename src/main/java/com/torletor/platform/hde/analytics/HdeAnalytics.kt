package com.torletor.platform.hde.analytics

/**
 * Analytics interface that the host app supplies to this feature.
 */
interface HdeAnalytics {
    /**
     * Reports that the support chat identified by chatId was opened.
     */
    fun openSupportChat(chatId: String)
}
