/*
 * Holds the notification toggles the settings screen shows, already masked by system permission
 * and email confirmation, plus whether to offer enabling them all.
 */
package com.torletor.platform.profile.settings.viewstate

data class NotificationsSettingsState(
    val areSystemNotificationsEnabled: Boolean,
    val isOrderPushEnabled: Boolean,
    val isPromoPushEnabled: Boolean,
    val isPromoEmailEnabled: Boolean,
    val isPromoSmsEnabled: Boolean,
    val isSurveyPushEnabled: Boolean,
    val isSurveyEmailEnabled: Boolean,
    val isSurveySmsEnabled: Boolean,
    val showEnableAllNotifications: Boolean,
)
