/*
 * Serializable button settings whose four text fields are all optional, defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorBlockButton(
    val url: String? = null,
    val text: String? = null,
    val textColor: String? = null,
    val color: String? = null,
)
