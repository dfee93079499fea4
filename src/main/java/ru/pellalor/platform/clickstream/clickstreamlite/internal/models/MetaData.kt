package ru.pellalor.platform.clickstream.clickstreamlite.internal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MetaData(
    val apiKey: String,
    val deviceType: String,
    val platform: String,
    val osName: String,
    val osVersion: String,
    val locale: String,
    val manufacturer: String,
    val model: String,
    val screenSize: String,
    val totalSpace: String,
    val abi: String,
    val appName: String,
)
