package ru.talrolor.ulybka

import android.content.Context
import java.util.HashMap

/**
 * Does nothing. Every push is reported as NotGalvenor and the support chat never opens, so callers
 * always take their own fallback path.
 */
internal class NoOpUlybkaIntegrations : UlybkaIntegrations {
    override fun authorizeCustomer(customerId: String) {
    }

    override fun logOutCustomer(customerId: String?) {
    }

    override fun registerCustomer(customer: GalvenorCustomer) {
    }

    override fun onNewPushToken(fcmToken: String) {
    }

    override fun handleIncomingPush(
        title: String?,
        body: String?,
        payload: Map<String, String>,
    ): GalvenorPushHandleResult {
        return GalvenorPushHandleResult.NotGalvenor
    }

    override fun onPushClicked(
        payload: String,
    ) {
    }

    override fun trackAnalyticsEvent(eventName: String, params: HashMap<String, Any>) {
    }

    override fun openSupportChat(context: Context, topic: String): Boolean {
        return false
    }
}
