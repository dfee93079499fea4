/*
 * Read-only snapshot of the settings screen for outside consumers: loading and error flags, the
 * optional user, authorization, haptic and paper-receipt flags, with notification switches grouped
 * in a nested class.
 */
package com.torletor.kmp.profile.settings.publicstate

import com.torletor.kmp.profile.repository.ProfileUser

/**
 * Публичное состояние экрана настроек.
 */
data class SettingsPublicState(
    val isHapticFeedbackEnabled: Boolean,
    val isLoading: Boolean,
    val isLoadingError: Boolean,
    val user: ProfileUser?,
    val expProfileSettingsEmail: Boolean,
    val isAuthorized: Boolean,
    val shouldOfferPaperReceipt: Boolean,
    val notifications: Notifications,
) {
    /**
     * Holds the system notification flag next to the order, promo and survey switches for push,
     * email and SMS.
     */
    data class Notifications(
        val areSystemNotificationsEnabled: Boolean,
        val isOrderPushEnabled: Boolean,
        val isPromoPushEnabled: Boolean,
        val isPromoEmailEnabled: Boolean,
        val isPromoSmsEnabled: Boolean,
        val isSurveyPushEnabled: Boolean,
        val isSurveyEmailEnabled: Boolean,
        val isSurveySmsEnabled: Boolean,
    )
}
