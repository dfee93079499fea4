/*
 * Carries one optional string, max, which decodes to null when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class AdultAgeVerifiedBy (

    val max: String? = null

)
