/*
 * Property reference that reads a notification item's id, usable as a key selector.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationItem
import kotlin.reflect.KProperty1

internal val NotificationItemId: KProperty1<NotificationItem, String> = NotificationItem::id
