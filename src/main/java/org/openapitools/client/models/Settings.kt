/*
 * Models a settings payload that holds a list of site settings entries.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default value, so decoding fails when its key is missing.
 */
@Serializable
data class Settings (


    @SerialName("siteSettingsList") val siteSettingsList: kotlin.collections.List<SettingsSiteSettingsListInner>

)
