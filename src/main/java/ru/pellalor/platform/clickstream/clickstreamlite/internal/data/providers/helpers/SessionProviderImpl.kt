/*
 * Holds a mutable session id that starts empty, next to the device id provider.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

internal class SessionProviderImpl(val deviceIdProvider: DeviceIdProvider) {
    var sessionId = ""

}
