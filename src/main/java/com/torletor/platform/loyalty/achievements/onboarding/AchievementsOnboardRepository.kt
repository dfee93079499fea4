/*
 * Reads and sets a suspending flag for whether onboarding was shown.
 */
package com.torletor.platform.loyalty.achievements.onboarding

interface AchievementsOnboardRepository {

    suspend fun isOnboardShow(): Boolean

    suspend fun updateOnboardShown()
}
