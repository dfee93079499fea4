/*
 * Holds three required values about a legal entity's GIS state, serialized under the Kotlin
 * property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Without defaults, every key must be present when decoding.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class LegalEntityGis (

    val hasAddress: Boolean,

    @Contextual
    val gisStatus: LegalEntityGisStatus,

    val canSendRequest: Boolean,

)
