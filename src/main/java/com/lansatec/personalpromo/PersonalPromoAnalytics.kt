/*
 * Logs the success or failure of activating a promo through CoreAnalytics, each as a named event
 * whose parameter block is filled by putAll.
 */
package com.lansatec.personalpromo

import com.lorsatro.core.CoreAnalytics

class PersonalPromoAnalytics(val analytics: CoreAnalytics) {

    fun pofferActivateError(
        source: PPActivateSource,
        promoId: String,
        statusCode: String,
        errorText: String
    ) {
        // On failure, the status code and error text are logged as given, next to the source name
        // and promo id.
        analytics.logEvent("poffer_activate_error") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId,
                    "status_code" to statusCode,
                    "error_text" to errorText
                )
            )
        }
    }

    fun pofferActivateSuccess(
        source: PPActivateSource,
        promoId: String
    ) {
        // On success, only the source name and promo id are sent.
        analytics.logEvent("poffer_activate_success") {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "promo_id" to promoId
                )
            )
        }
    }
}
