/*
 * Holds mutable client settings; the lateinit logger, url and apiKey throw if read before they are
 * assigned, while the timer delay and package size start at zero.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration

import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.ClickstreamLoggerStubImpl

internal class ClickstreamSettings {
    lateinit var logger: ClickstreamLoggerStubImpl
    lateinit var url: String
    lateinit var apiKey: String
    var sendTimerDelay: Long = 0
    var packageSize: Int = 0
}
