/*
 * Tracks whether the forgotten-items screen was visited and records a visit.
 */
package com.torletor.platform.forgottenitems

interface ForgottenItemsSessionRepository {
    val hasVisitedForgottenItemsScreen: Boolean

    fun markScreenVisited()
}
