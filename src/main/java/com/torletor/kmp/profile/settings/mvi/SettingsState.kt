/*
 * Full settings screen state, which the model narrows to its public form.
 */
package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.profile.repository.ProfileUser

/**
 * User turns null whenever a null user is applied as loaded.
 */
data class SettingsState(
    val isHapticFeedbackEnabled: Boolean,
    val isLoading: Boolean,
    val isLoadingError: Boolean,
    val user: ProfileUser?,
    val expProfileSettingsEmail: Boolean,
    val isAuthorized: Boolean,
    val shouldOfferPaperReceipt: Boolean,
    val notifications: SettingsNotifications,
)
