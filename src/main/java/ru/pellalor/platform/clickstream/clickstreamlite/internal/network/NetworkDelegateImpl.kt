/*
 * Declares an internal class that only holds clickstream settings and a network client as
 * constructor properties, with no body.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.network

import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.ClickstreamSettings
import ru.pellalor.platform.clickstream.clickstreamlite.network.NetworkClient

internal class NetworkDelegateImpl(val settings: ClickstreamSettings, val networkClient: NetworkClient)
