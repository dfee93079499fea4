/*
 * Pairs a file string with its description text as a serializable block.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorExampleFileBlock(
    val file: String,
    val fileDescriptionText: String,

    )
