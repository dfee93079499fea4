package com.torletor.platform.push.collector

import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.push.collector.data.entity.NotificationType

/**
 * Reports the outcome for each notification; sendFail carries no pushId, only the error kind and
 * the HTTP status as text.
 */
interface NotificationHealth {

    fun sendOk(
        pushId: String,
        type: NotificationType,
        deviceId: String,
        fcmToken: String,
    )

    fun sendFail(
        errorKind: ApiErrorKind,
        httpStatus: String,
        type: NotificationType,
        deviceId: String,
        fcmToken: String,
    )
}
