/*
 * Holds a serialized reply that carries one required success flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class AddressResponse (

    val success: Boolean

)
