/*
 * Converts between the domain notification sections and the gateway DTO sections. It also flattens
 * a messages response into NotificationItem values for a single section, keeping only buttons the
 * UI can act on.
 */
package com.torletor.kmp.notifications.data

import com.gateway.api.v1.GetMessagesResponse
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner
import com.gateway.api.v1.PrivateMessagesSection
import com.torletor.kmp.notifications.list.mvi.NotificationButton
import com.torletor.kmp.notifications.list.mvi.NotificationButtonAction
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsSection

/** Доменный NotificationsSection (list-mvi) -> DTO PrivateMessagesSection для запроса. */
internal fun NotificationsSection.toGatewaySection(): PrivateMessagesSection = when (this) {
    // One-to-one mapping. Adding a domain section without a branch here fails compilation.
    NotificationsSection.ALL -> PrivateMessagesSection.ALL
    NotificationsSection.ACTIONS -> PrivateMessagesSection.ACTIONS
    NotificationsSection.PROMOCODES -> PrivateMessagesSection.PROMOCODES
    NotificationsSection.ORDERS -> PrivateMessagesSection.ORDERS
}

/**
 * Uses the first response section whose alias equals the requested one. A missing section or null
 * messages gives an empty list. A null messageId becomes an empty id.
 */
internal fun GetMessagesResponse.toFeedPage(section: PrivateMessagesSection): List<NotificationItem> =
    sections.firstOrNull { it.alias == section }?.messages.orEmpty().map { message ->
        NotificationItem(
            id = message.messageId.orEmpty(),
            date = message.sentDate,
            isRead = message.status == GetMessagesResponseSectionsInnerMessagesInner.Status.READ,
            promoCode = message.promoCode,
            title = message.title,
            button = message.buttonName?.let { name ->
                when (message.buttonAction) {
                    // A button is built only when buttonName is present and the action is COPY or
                    // REDIRECT. Any other or null action drops the button.
                    GetMessagesResponseSectionsInnerMessagesInner.ButtonAction.COPY ->
                        NotificationButton(name, NotificationButtonAction.COPY, message.buttonRedirectUrl)
                    // buttonRedirectUrl is passed for COPY as well and may be null in either case.
                    GetMessagesResponseSectionsInnerMessagesInner.ButtonAction.REDIRECT ->
                        NotificationButton(name, NotificationButtonAction.REDIRECT, message.buttonRedirectUrl)
                    else -> null
                }
            },
            messageHtml = message.message,
        )
    }
