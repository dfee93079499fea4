/*
 * Translates between the shared module's email back-navigation enum and the platform's
 * BackNavigation enum, and turns a stored source string into a ProfileSource. The two when
 * expressions are exact inverses, constant for constant with identical names, so a value survives
 * a round trip unchanged.
 */
package com.torletor.platform.profile.userEmail.mapper

import com.torletor.kmp.profile.repository.EmailBackNavigation
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.userEmail.BackNavigation

/**
 * There is no else branch, so a new EmailBackNavigation constant makes this when non-exhaustive
 * and fails compilation until it is mapped here and in toEmailBackNavigation.
 */
fun EmailBackNavigation.toBackNavigation(): BackNavigation = when (this) {
    EmailBackNavigation.SETTINGS_SHOW_BOTTOM_SHEET -> BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET
    EmailBackNavigation.SETTINGS -> BackNavigation.SETTINGS
    EmailBackNavigation.BACK_TO_MY_DATA -> BackNavigation.BACK_TO_MY_DATA
    EmailBackNavigation.BACK_TO_PROFILE -> BackNavigation.BACK_TO_PROFILE
    EmailBackNavigation.NONE -> BackNavigation.NONE
    EmailBackNavigation.BACK_TO_PRODUCT -> BackNavigation.BACK_TO_PRODUCT
    EmailBackNavigation.BACK_FROM_SETTINGS -> BackNavigation.BACK_FROM_SETTINGS
    EmailBackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL -> BackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL
    EmailBackNavigation.BACK_TO_SETTINGS_AFTER_SMS -> BackNavigation.BACK_TO_SETTINGS_AFTER_SMS
}

fun BackNavigation.toEmailBackNavigation(): EmailBackNavigation = when (this) {
    BackNavigation.SETTINGS_SHOW_BOTTOM_SHEET -> EmailBackNavigation.SETTINGS_SHOW_BOTTOM_SHEET
    BackNavigation.SETTINGS -> EmailBackNavigation.SETTINGS
    BackNavigation.BACK_TO_MY_DATA -> EmailBackNavigation.BACK_TO_MY_DATA
    BackNavigation.BACK_TO_PROFILE -> EmailBackNavigation.BACK_TO_PROFILE
    BackNavigation.NONE -> EmailBackNavigation.NONE
    BackNavigation.BACK_TO_PRODUCT -> EmailBackNavigation.BACK_TO_PRODUCT
    BackNavigation.BACK_FROM_SETTINGS -> EmailBackNavigation.BACK_FROM_SETTINGS
    BackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL -> EmailBackNavigation.BACK_TO_SETTINGS_AFTER_EMAIL
    BackNavigation.BACK_TO_SETTINGS_AFTER_SMS -> EmailBackNavigation.BACK_TO_SETTINGS_AFTER_SMS
}

/**
 * Matches on ProfileSource.value and the first match wins. An unknown string falls back to
 * PROFILE, so callers never get null.
 */
fun String.toProfileSource(): ProfileSource =
    ProfileSource.entries.firstOrNull { it.value == this } ?: ProfileSource.PROFILE
