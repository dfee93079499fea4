package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

internal interface DeviceIdProvider {
    fun getDeviceId(): String
}
