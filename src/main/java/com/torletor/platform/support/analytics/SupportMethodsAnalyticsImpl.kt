/*
 * Implements support analytics by sending every event through CoreAnalytics.logEvent with a fixed
 * name from the companion constants, filling parameters inside the lambda with put or putAll. The
 * shown options go as one list under options_shown. Each press event carries its source string,
 * and support_pressed also carries is_authorized.
 */
package com.torletor.platform.support.analytics

import com.lorsatro.core.CoreAnalytics

import java.util.ArrayList

class SupportMethodsAnalyticsImpl(
    val analytics: CoreAnalytics,
) : SupportMethodsAnalytics {

    override fun supportShown(options: List<String>) {
        analytics.logEvent(SUPPORT_SHOWN) { put("options_shown", options) }
    }

    /**
     * The key argument is logged under the parameter name source, not key.
     */
    override fun supportPressed(key: String, isAuthorized: Boolean) {
        analytics.logEvent(SUPPORT_PRESSED) {
            putAll(
                mapOf(
                    "source" to key,
                    "is_authorized" to isAuthorized
                )
            )
        }
    }

    override fun chatPressed(source: String) {
        analytics.logEvent(CHAT_PRESSED) { putAll(mapOf("source" to source)) }
    }

    override fun telegramPressed(source: String) {
        analytics.logEvent(TELEGRAM_PRESSED) { putAll(mapOf("source" to source)) }
    }

    override fun callPressed(source: String) {
        analytics.logEvent(CALL_PRESSED) { putAll(mapOf("source" to source)) }
    }

    override fun faqPressed(source: String) {
        analytics.logEvent(FAQ_PRESSED) { putAll(mapOf("source" to source)) }
    }

    /**
     * Event names sent to CoreAnalytics; changing one renames the logged event.
     */
    companion object {
        private const val SUPPORT_SHOWN = "support_shown"
        private const val SUPPORT_PRESSED = "support_pressed"
        private const val CHAT_PRESSED = "chat_pressed"
        private const val TELEGRAM_PRESSED = "telegram_pressed"
        private const val CALL_PRESSED = "call_pressed"
        private const val FAQ_PRESSED = "faq_pressed"
    }
}
