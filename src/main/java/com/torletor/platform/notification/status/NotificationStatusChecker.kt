package com.torletor.platform.notification.status

/**
 * Implementations supply the platform check, and callers see only the boolean result.
 */
public interface NotificationStatusChecker {

    /**
     * Checks if push notifications are enabled for the app.
     *
     * @return `true` if notifications are enabled; `false` otherwise.
     */
    public fun areNotificationsEnabled(): Boolean
}
