/*
 * Reads the haptic feedback flag from preferences. Setting it writes the value to preferences and
 * to the shared HapticFeedbackSettings switch.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.settings.datasource.HapticFeedbackSettings
import com.torletor.platform.settings.datasource.SettingsDataSource

class SettingsDataSourceImpl(
    private val preferencesApi: PreferencesApi,
) : SettingsDataSource {
    /**
     * Reads through to preferences on each access and keeps no cached copy.
     */
    override val hapticFeedbackEnabled: Boolean get() = preferencesApi.isHapticFeedbackEnabled

    override fun setHapticFeedback(enable: Boolean) {
        preferencesApi.isHapticFeedbackEnabled = enable
        HapticFeedbackSettings.enable = enable
    }
}
