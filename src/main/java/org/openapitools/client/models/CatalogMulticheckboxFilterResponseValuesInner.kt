/*
 * Models one multi-checkbox filter option; kotlinx.serialization requires all five fields, none of
 * them nullable.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogMulticheckboxFilterResponseValuesInner (

    val id: Int,

    val value: String,

    val slug: String,

    val total: Int,

    val selected: Boolean

)
