/*
 * Declares the closed set of settings intents: parameterless reload, sheet, navigation and resume
 * events, email code and confirmation steps, pending auto-enable requests, and per-channel toggles
 * that each carry the value to apply.
 */
package com.torletor.platform.profile.settings.intent

import com.torletor.kmp.profile.settings.mvi.PendingEmailAutoEnable
import com.torletor.kmp.profile.settings.mvi.PendingPushAutoEnable

/**
 * Because the interface is sealed, a when over it can be exhaustive, so each added case must be
 * handled wherever such a when exists.
 */
sealed interface SettingsIntent {
    data object Reload : SettingsIntent
    data object ReloadQuiet : SettingsIntent
    data object CloseSheet : SettingsIntent
    data object EnableAllNotifications : SettingsIntent
    data object Back : SettingsIntent
    data object Resumed : SettingsIntent

    data class RequestCode(val email: String) : SettingsIntent
    data class ConfirmEmail(val email: String) : SettingsIntent
    data class EnablePush(val type: PendingPushAutoEnable) : SettingsIntent
    /**
     * Groups the pending auto-enable type with the email and the hasEmail flag, so one intent
     * delivers all three values together.
     */
    data class PendingEmail(
        val type: PendingEmailAutoEnable,
        val email: String,
        val hasEmail: Boolean,
    ) : SettingsIntent

    /**
     * Each toggle carries the requested isEnabled value rather than a bare event.
     */
    data class PromoPush(val isEnabled: Boolean) : SettingsIntent
    data class PromoEmail(val isEnabled: Boolean) : SettingsIntent
    data class PromoSms(val isEnabled: Boolean) : SettingsIntent
    data class Email(val email: String) : SettingsIntent
    data class SurveyPush(val isEnabled: Boolean) : SettingsIntent
    data class SurveyEmail(val isEnabled: Boolean) : SettingsIntent
    data class SurveySms(val isEnabled: Boolean) : SettingsIntent
    data class PaperReceipt(val isEnabled: Boolean) : SettingsIntent
    /**
     * Failure variants carry the selected state together with a text value.
     */
    data class PaperReceiptFailed(val selected: Boolean, val text: String) : SettingsIntent
    data class PaperCoupon(val isEnabled: Boolean) : SettingsIntent
    data class PaperCouponFailed(val selected: Boolean, val text: String) : SettingsIntent
    data class HapticFeedback(val isEnabled: Boolean) : SettingsIntent
    data class OrderPush(val isEnabled: Boolean) : SettingsIntent
}
