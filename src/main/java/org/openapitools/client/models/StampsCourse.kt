/*
 * Serializable holder of three integer values, one per market kind, with property names as JSON
 * keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class StampsCourse (

    val hypermarket: Int,

    val supermarket: Int,

    val allMarket: Int

)
