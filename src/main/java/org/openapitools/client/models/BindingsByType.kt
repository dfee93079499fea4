/*
 * Groups Binding records under one numeric paymentTypeId for kotlinx serialization; both fields
 * are required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class BindingsByType(
    val paymentTypeId: Int,
    val list: List<Binding>,
)
