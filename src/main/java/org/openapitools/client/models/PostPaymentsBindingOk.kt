/*
 * Serializable record holding a required success flag, formUrl and orderNumber.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentsBindingOk (

    val success: Boolean,

    val formUrl: String,

    val orderNumber: String

)
