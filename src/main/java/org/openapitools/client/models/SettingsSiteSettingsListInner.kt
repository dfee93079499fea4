/*
 * Serializable record of one site setting, with required name, value and comment strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

  @Serializable
data class SettingsSiteSettingsListInner(
        val name: kotlin.String,
        val value: kotlin.String,
        val comment: kotlin.String
) {
    companion object
}
