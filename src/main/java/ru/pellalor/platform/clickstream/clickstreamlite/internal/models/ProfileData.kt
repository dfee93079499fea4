package ru.pellalor.platform.clickstream.clickstreamlite.internal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileData(
    val deviceId: String,
    val appLanguage: String,
    val sessionId: String,
    val hashUserLoginId: String,
)
