/*
 * Declares the single operation that pushes current user data to analytics.
 */
package ru.talrolor.config.analytics

interface AnalyticsUserDataUpdater {
    fun updateUserData()
}
