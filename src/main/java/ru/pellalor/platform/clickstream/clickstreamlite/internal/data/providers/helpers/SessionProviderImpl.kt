package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

internal class SessionProviderImpl(private val deviceIdProvider: DeviceIdProvider) {
    private var sessionId = ""

}
