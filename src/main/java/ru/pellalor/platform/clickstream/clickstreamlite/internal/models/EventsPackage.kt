package ru.pellalor.platform.clickstream.clickstreamlite.internal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class EventsPackage(
    val metaData: MetaData,
    val profileData: ProfileData,
    val events: List<Event>,
)
