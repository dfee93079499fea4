/*
 * Holds a notification status checker and a settings data source together; the fields are
 * internal, so only code in this module can read them.
 */
package com.torletor.platform.profile.settings.middleware

import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.settings.datasource.SettingsDataSource

class SettingsDeviceSourceDeps(
    internal val notificationStatusChecker: NotificationStatusChecker,
    internal val settingsDataSource: SettingsDataSource,
)

/**
 * The alias is the same type as the holder, not a wrapper, so either name can be used.
 */
typealias SettingsDeviceSource = SettingsDeviceSourceDeps

fun settingsDeviceSource(
    notificationStatusChecker: NotificationStatusChecker,
    settingsDataSource: SettingsDataSource,
): SettingsDeviceSource = SettingsDeviceSourceDeps(notificationStatusChecker, settingsDataSource)
