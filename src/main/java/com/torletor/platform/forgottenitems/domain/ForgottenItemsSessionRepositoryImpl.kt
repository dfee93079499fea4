/*
 * Remembers in memory, per instance, whether the screen was visited; the flag starts false and can
 * only be set to true.
 */
package com.torletor.platform.forgottenitems.domain

import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository

class ForgottenItemsSessionRepositoryImpl : ForgottenItemsSessionRepository {

    @Volatile
    private var visited = false

    override val hasVisitedForgottenItemsScreen: Boolean
        get() = visited

    override fun markScreenVisited() {
        visited = true
    }
}
