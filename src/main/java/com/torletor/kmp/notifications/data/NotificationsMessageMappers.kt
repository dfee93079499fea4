package com.torletor.kmp.notifications.data

import com.gateway.api.v1.PrivateMessagesSection
import com.torletor.kmp.notifications.list.mvi.NotificationsSection

/** Доменный NotificationsSection (list-mvi) -> DTO PrivateMessagesSection для запроса. */
internal fun NotificationsSection.toGatewaySection(): PrivateMessagesSection = when (this) {
    // Exhaustive when: a new NotificationsSection value fails compilation until it gets a gateway
    // section here.
    NotificationsSection.ALL -> PrivateMessagesSection.ALL
    NotificationsSection.ACTIONS -> PrivateMessagesSection.ACTIONS
    NotificationsSection.PROMOCODES -> PrivateMessagesSection.PROMOCODES
    NotificationsSection.ORDERS -> PrivateMessagesSection.ORDERS
}
