/*
 * Holds a global, mutable on/off switch for haptic feedback, enabled by default.
 */
package com.torletor.platform.settings.datasource

/**
 * Настройка вибрации.
 */
public object HapticFeedbackSettings {
    @JvmField
    public var enable: Boolean = true
}
