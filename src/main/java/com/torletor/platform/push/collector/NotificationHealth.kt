package com.torletor.platform.push.collector

import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.push.collector.data.entity.NotificationType

/**
 * Reports the outcome for each notification; sendFail also carries the error kind.
 */
interface NotificationHealth {

    fun sendOk(
        campaign: String,
        type: NotificationType,
        pushId: String,
        pushPromoId: String,
    )

    fun sendFail(
        kind: ApiErrorKind,
        campaign: String,
        type: NotificationType,
        pushId: String,
        pushPromoId: String,
    )
}
