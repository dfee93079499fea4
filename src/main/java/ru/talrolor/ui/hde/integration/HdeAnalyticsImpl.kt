package ru.talrolor.ui.hde.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.hde.analytics.HdeAnalytics

class HdeAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : HdeAnalytics {

    override fun openSupportChat(source: String) {
        analytics.logEvent("open_support_chat") {
            this["source"] = source
        }
    }
}
