/*
 * Notification flags; userIsAuthorized is nullable, so it can be true, false or null.
 */
package com.torletor.platform.profile.authorized.viewstate

data class NotificationsViewState(
    val userIsAuthorized: Boolean?,
    val notificationsEnabled: Boolean,
    val hasNotification: Boolean,
)
