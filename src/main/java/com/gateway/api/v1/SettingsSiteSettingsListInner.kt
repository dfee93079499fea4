package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Setting list inner
 * @param name Setting name
 * @param value Setting value
 * @param `comment` Setting comment
 */
@Serializable
data class SettingsSiteSettingsListInner(
    val name: kotlin.String,

    val value: kotlin.String,

    val comment: kotlin.String,
)
