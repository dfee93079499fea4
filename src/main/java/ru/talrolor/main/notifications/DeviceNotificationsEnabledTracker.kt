/*
 * Holds the last seen device notification setting; it is null until first set, and volatile so
 * that other threads see writes.
 */
package ru.talrolor.main.notifications

class DeviceNotificationsEnabledTracker {

    @Volatile
    var lastKnownDeviceNotificationsEnabled: Boolean? = null
}
