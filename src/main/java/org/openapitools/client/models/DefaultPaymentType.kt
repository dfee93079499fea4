/*
 * Serializable pair of a type id and binding id, each of which may be null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class DefaultPaymentType(
    val typeId: Int?,
    val bindingId: String?
)
