/*
 * Pairs a code with its text under the lowercase JSON keys "code" and "text", both required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class Status1 (

    val code: String,

    val text: String

)
