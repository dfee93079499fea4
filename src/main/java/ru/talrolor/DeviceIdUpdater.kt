/*
 * Stores the received string as adjustDeviceId in the application's network client config.
 */
package ru.talrolor

class DeviceIdUpdater(private val application: CommonApplication) : (String) -> Unit {
    override fun invoke(p1: String) {
        application.netClientConfig.adjustDeviceId = p1
    }
}
