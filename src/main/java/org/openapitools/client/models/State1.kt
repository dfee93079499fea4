/*
 * Same six fields as State, but JSON keys are the property names, so "title" rather than "Title".
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class State1 (

    val title: kotlin.String,

    val code: kotlin.String,

    val description: kotlin.String,

    val descriptionQr: kotlin.String? = null,

    val buttonName: kotlin.String? = null,

    val deeplink: kotlin.String? = null

)
