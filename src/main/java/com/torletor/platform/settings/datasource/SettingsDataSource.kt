/*
 * Contract for turning haptic feedback on and reading its current state.
 */
package com.torletor.platform.settings.datasource

public interface SettingsDataSource {
    public fun setHapticFeedback(on: Boolean)
    public val hapticFeedbackEnabled: Boolean
}
