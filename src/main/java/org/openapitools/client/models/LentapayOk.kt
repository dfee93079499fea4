/*
 * Carries an optional success flag, left null when the payload omits it.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LentapayOk(

    val success: Boolean? = null

)
