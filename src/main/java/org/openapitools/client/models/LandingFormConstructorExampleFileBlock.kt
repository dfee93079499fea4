/*
 * Holds a file and its description text, both required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingFormConstructorExampleFileBlock (

    val file: String,

    val fileDescriptionText: String

)
