/*
 * Sealed set of loyalty snackbar events; the text-bearing ones are data classes, while
 * FetchAchievements is a plain class compared by identity.
 */
package com.torletor.platform.loyalty

import com.torletor.platform.notify.GlobalSnackbar

sealed interface LoyaltyGlobalSnackbar : GlobalSnackbar {
    class FetchAchievements : LoyaltyGlobalSnackbar
    data class LoyaltyError(val text: String) : LoyaltyGlobalSnackbar
    data class AchievementsSuccess(val text: String) : LoyaltyGlobalSnackbar
}
