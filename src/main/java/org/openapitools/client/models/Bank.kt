/*
 * Serializable bank record in which name and bic are required and corrAccount defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Bank (

    val name: kotlin.String,
    val bic: kotlin.String,
    val corrAccount: kotlin.String? = null

)
