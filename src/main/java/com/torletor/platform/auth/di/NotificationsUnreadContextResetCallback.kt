/*
 * Suspending hook that AuthModule's dependencies object calls from
 * resetNotificationsUnreadForContextChange.
 */
package com.torletor.platform.auth.di

interface NotificationsUnreadContextResetCallback {
    suspend fun reset()
}
