/*
 * Serializable update request whose three fields are all nullable and default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class UpdateEdoRequest (

    val operatorEDO: kotlin.String? = null,

    val guid: kotlin.String? = null,

    val recact: kotlin.Boolean? = null

)
