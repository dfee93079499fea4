/*
 * Holds the fields of an app crash event and logs it as "app_crash", with each field sent as a
 * parameter of the same name.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.appcrash

import com.lorsatro.core.CoreAnalytics
import com.lorsatro.domains.common.ReceivingMethod

class AppCrash(
    val buyer_id: String?,
    val cart_id: String?,
    val error_message: String?,
    val receiving_method: ReceivingMethod?
) {
    fun sendAnalytics(analytics: CoreAnalytics) {
        analytics.logEvent("app_crash", AppCrashLambda(this))
    }
}
