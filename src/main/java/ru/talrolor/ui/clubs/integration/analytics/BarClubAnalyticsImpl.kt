/*
 * Maps the bar club screen's exit flow and screen view onto CoreAnalytics events. Exit, exit
 * success and view send only a name, while exit error adds status_code and error_text.
 */
package ru.talrolor.ui.clubs.integration.analytics

import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics
import com.lorsatro.core.CoreAnalytics

class BarClubAnalyticsImpl(
    val analytics: CoreAnalytics
) : BarClubAnalytics {

    override fun clubBarExit() {
        analytics.logEvent("club_bar_exit")
    }

    override fun clubBarExitError(
        statusCode: String?,
        errorText: String?
    ) {
        // Both error values are nullable and are stored in the map as given, so a missing code or
        // text leaves null under its key.
        analytics.logEvent("club_bar_exit_error") {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to errorText
                )
            )
        }
    }

    override fun clubBarExitSuccess() {
        analytics.logEvent("club_bar_exit_success")
    }

    override fun viewClubBar() {
        analytics.logEvent("view_club_bar")
    }
}
