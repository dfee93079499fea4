/*
 * Forwards each shown app error event to CoreAnalytics under the fixed event name
 * "app_error_shown", using the parameters the event carries.
 */
package ru.talrolor.ui.error.integrations

import com.lansatec.core.error.android.api.ErrorAnalytics
import com.lorsatro.core.CoreAnalytics
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorShown

class ErrorAnalyticsImpl(
    private val analytics: CoreAnalytics
) : ErrorAnalytics {

    override fun appErrorShown(event: AppErrorShown) {
        // The event fills the parameter map itself
        analytics.logEvent("app_error_shown", event.params)
    }
}
