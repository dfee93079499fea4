package com.torletor.platform.hde.analytics

/**
 * Analytics interface that the host app supplies to this feature.
 */
interface HdeAnalytics {
    /**
     * Reports that the support chat was opened from source.
     */
    fun openSupportChat(source: String)
}
