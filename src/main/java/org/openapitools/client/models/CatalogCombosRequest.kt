/*
 * Serializable request carrying combos plus optional limit and offset, both null unless set.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCombosRequest (

    val combos: List<CatalogComboRequest>,

    val limit: Int? = null,

    val offset: Int? = null

)
