/*
 * Fixed per-install values read by the device and common header adapters.
 */
package com.torletor.kmp.network.headers

class NetworkStaticHeaders(
    val client: String,
    val deviceId: String,
    val deviceOsVersion: String,
    val appStore: String,
)
