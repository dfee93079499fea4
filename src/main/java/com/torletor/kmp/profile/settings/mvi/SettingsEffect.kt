/*
 * Defines the closed set of effect values for a profile settings screen: analytics events, setting
 * changes, consent results, load outcomes, navigation requests and haptic and notification
 * signals. Most variants sit under the nested sealed interfaces Analytics, Change and Navigation,
 * so one `when` can dispatch on a whole group. The rest are direct subtypes of SettingsEffect,
 * including the three declared inside Load. All variants are immutable values, and most are data
 * classes or data objects compared by their fields.
 */
package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileUser

/**
 * Being sealed, every subtype is known at compile time, so a `when` over SettingsEffect can be
 * checked for exhaustiveness without an else branch.
 */
sealed interface SettingsEffect {
    sealed interface Analytics : SettingsEffect {
        data object CodeSent : Analytics
        data object CodeSentError : Analytics
        /**
         * A plain class with no fields and no equals override, so equality is by identity: two
         * separately created PhoneSetting instances are never equal.
         */
        class PhoneSetting : Analytics
        data class Pressed(
            val type: String,
            val selected: Boolean,
            val systemNotificationsEnabled: Boolean,
        ) : Analytics

        // The constructor takes text and code before the flags, while equality,
        // hashing and the string form follow the field order.
        class PressedError(
            val type: String,
            val text: String,
            val code: String,
            val selected: Boolean,
            val systemNotificationsEnabled: Boolean,
        ) : Analytics {
            /**
             * Equal only to another PressedError whose five fields all match; comparing the cheap
             * Boolean flags before the two strings lets most mismatches fail early.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PressedError) return false
                return type == other.type &&
                    selected == other.selected &&
                    systemNotificationsEnabled == other.systemNotificationsEnabled &&
                    text == other.text &&
                    code == other.code
            }

            /**
             * Combines the fields with the usual multiply-by-31 fold in the same order as equals,
             * so instances that compare equal always produce the same hash.
             */
            override fun hashCode(): Int {
                var result = type.hashCode()
                result = result * 31 + selected.hashCode()
                result = result * 31 + systemNotificationsEnabled.hashCode()
                result = result * 31 + text.hashCode()
                return result * 31 + code.hashCode()
            }

            override fun toString(): String =
                "PressedError(type=$type, selected=$selected, " +
                    "systemNotificationsEnabled=$systemNotificationsEnabled, text=$text, code=$code)"
        }

        /**
         * receiveCoupons is the only nullable flag here, so this event can carry "unknown" for
         * coupons while every other flag is a definite true or false.
         */
        data class View(
            val phonePush: Boolean,
            val orderStatusPush: Boolean,
            val marketingPush: Boolean,
            val marketingEmail: Boolean,
            val marketingSms: Boolean,
            val surveyPush: Boolean,
            val surveyEmail: Boolean,
            val surveySms: Boolean,
            val receiptEmail: Boolean,
            val vibrationResponse: Boolean,
            val receiveCoupons: Boolean?,
            val confirmEmail: Boolean,
        ) : Analytics
    }

    sealed interface Change : SettingsEffect {
        data object EnableAllNotifications : Change
        data class HapticFeedback(val isEnabled: Boolean) : Change
        data class OrderPush(val isEnabled: Boolean) : Change
        data class PromoEmail(val isEnabled: Boolean) : Change
        data class PromoPush(val isEnabled: Boolean) : Change
        data class PromoSms(val isEnabled: Boolean) : Change
        data class SetPendingEmailAutoEnable(val type: PendingEmailAutoEnable) : Change
        /**
         * Unlike SetPendingEmailAutoEnable, the type here is nullable, so this change can carry no
         * pending push value at all.
         */
        data class SetPendingPushAutoEnable(val type: PendingPushAutoEnable?) : Change
        data class SurveyEmail(val isEnabled: Boolean) : Change
        data class SurveyPush(val isEnabled: Boolean) : Change
        data class SurveySms(val isEnabled: Boolean) : Change
    }

    data object CheckNotifications : SettingsEffect
    data class ConsentsAccepted(val consents: ProfileConsents) : SettingsEffect
    data class ConsentsReverted(val consents: ProfileConsents) : SettingsEffect
    data class ConsentsSaved(val consents: ProfileConsents) : SettingsEffect
    data class FailureMessage(val failure: ProfileFailure) : SettingsEffect
    data class HapticReceived(val isEnabled: Boolean) : SettingsEffect

    /**
     * Load is neither sealed nor a SettingsEffect, and its nested types implement SettingsEffect
     * directly rather than Load, so a check `is Load` never matches them; Load only groups their
     * names.
     */
    interface Load {
        data object Failed : SettingsEffect
        /**
         * trackView defaults to true, so Start() carries true unless the caller passes false
         * explicitly.
         */
        data class Start(val trackView: Boolean = true) : SettingsEffect
        data class Succeeded(val user: ProfileUser?) : SettingsEffect
    }

    sealed interface Navigation : SettingsEffect {
        data object Back : Navigation
        data object CloseSheet : Navigation
        data class ConfirmEmail(val email: String) : Navigation
        data class Email(val email: String) : Navigation
        data object EnableNotifications : Navigation
        data class PaperCoupon(val isEnabled: Boolean) : Navigation
        data class PaperReceipt(val isEnabled: Boolean) : Navigation
    }

    data object ReadHaptic : SettingsEffect
    data class RequestCode(val email: String) : SettingsEffect
    data class Resumed(val systemNotificationsEnabled: Boolean) : SettingsEffect
    /**
     * Carries the confirmed consents together with the same type, selection and
     * system-notification values as Pressed, plus the failure that caused the save to fail.
     */
    data class SaveFailed(
        val confirmed: ProfileConsents,
        val type: String,
        val selected: Boolean,
        val systemNotificationsEnabled: Boolean,
        val failure: ProfileFailure,
    ) : SettingsEffect
    data class UserUpdated(val user: ProfileUser?) : SettingsEffect
}
