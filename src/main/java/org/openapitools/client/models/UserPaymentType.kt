/*
 * Pairs a required integer typeId with a required string bindingId for kotlinx serialization;
 * neither accepts null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserPaymentType (

    val typeId: Int,
    val bindingId: String

)
