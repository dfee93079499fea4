/*
 * Models one entry of the nominals list.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default of null lets a missing nominal key still decode.
 */
@Serializable
data class SettingsResponseNominalsInner (


    @SerialName("nominal") val nominal: kotlin.Int? = null

)
