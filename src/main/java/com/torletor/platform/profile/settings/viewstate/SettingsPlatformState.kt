/*
 * Platform-side UI state: a bottom sheet opened explicitly and whether the paper-receipt offer was
 * dismissed.
 */
package com.torletor.platform.profile.settings.viewstate

data class SettingsPlatformState(
    val sheet: SettingsViewState.BottomSheetState? = null,
    val offerDismissed: Boolean = false,
)
