/*
 * Exposes removal of a shown notification by its integer id.
 */
package ru.talrolor.notifications

interface PushBridge {
    fun cancelNotification(notificationId: Int)
}
