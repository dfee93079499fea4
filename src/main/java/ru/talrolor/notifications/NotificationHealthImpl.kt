/*
 * Reports the outcome of sending a push record to the collector as health events through
 * SnowPlowHealthMetrics. There is one event name for failure and one for success. Both methods
 * send the same campaign, type and id fields, and only failures add the error kind.
 */
package ru.talrolor.notifications

import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.push.collector.NotificationHealth
import com.torletor.platform.push.collector.data.entity.NotificationType
import javax.inject.Inject

class NotificationHealthImpl @Inject constructor(
    private val tracker: SnowPlowHealthMetrics
): NotificationHealth {
    override fun sendFail(
        kind: ApiErrorKind,
        campaign: String,
        type: NotificationType,
        pushId: String,
        pushPromoId: String
    ) {
        // The error kind is sent as its enum name, while type is passed as the NotificationType
        // object itself.
        tracker.logEvent(
            eventName = "sendPushToCollectorError",
            parameters = mapOf(
                "kind" to kind.name,
                "campaign" to campaign,
                "type" to type,
                "pushId" to pushId,
                "pushPromoId" to pushPromoId
            )
        )
    }

    override fun sendOk(
        campaign: String,
        type: NotificationType,
        pushId: String,
        pushPromoId: String
    ) {
        // The parameter map matches sendFail without kind; nothing is validated, so empty ids are
        // logged as they are.
        tracker.logEvent(
            eventName = "sendPushToCollectorOk",
            parameters = mapOf(
                "campaign" to campaign,
                "type" to type,
                "pushId" to pushId,
                "pushPromoId" to pushPromoId
            )
        )
    }
}
