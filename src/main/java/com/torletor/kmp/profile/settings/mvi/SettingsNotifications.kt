package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.profile.repository.ProfileConsents

/**
 * Toggles for each notification channel. applyLoaded rewrites the seven channel toggles from
 * server consents and leaves the system flag and pending push value alone.
 */
data class SettingsNotifications(
    val areSystemNotificationsEnabled: Boolean,
    val isOrderPushEnabled: Boolean,
    val isPromoPushEnabled: Boolean,
    val isPromoEmailEnabled: Boolean,
    val isPromoSmsEnabled: Boolean,
    val isSurveyPushEnabled: Boolean,
    val isSurveyEmailEnabled: Boolean,
    val isSurveySmsEnabled: Boolean,
    /**
     * Email channel to switch on once the user's email is confirmed; cleared when a
     * loaded user has a confirmed email.
     */
    val pendingEmailAutoEnable: PendingEmailAutoEnable?,
    val pendingPushAutoEnable: PendingPushAutoEnable?,
    /**
     * Consents of the last loaded user, with every absent value taken as false.
     */
    val confirmed: ProfileConsents,
)
