/*
 * Pairs an optional person with optional manager data, and either key missing from the JSON
 * decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityResponseManager (

    @SerialName(value = "person")
    val person: Person? = null,

    @SerialName(value = "data")
    val data: LegalEntityResponseManagerData? = null

)
