/*
 * Serializable model holding one required list of site settings under the key siteSettingsList.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Settings(

    @SerialName(value = "siteSettingsList") val siteSettingsList: kotlin.collections.List<SettingsSiteSettingsListInner>

)
