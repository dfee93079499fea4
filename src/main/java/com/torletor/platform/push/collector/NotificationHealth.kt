/*
 * Contract for reporting each notification's delivery outcome: one call on success, one on failure
 * with an API error kind, both identified by campaign, type and push identifiers.
 */
package com.torletor.platform.push.collector

import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.push.collector.data.entity.NotificationType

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
