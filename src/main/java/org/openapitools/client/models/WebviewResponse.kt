/*
 * Webview reply; each of its three strings defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class WebviewResponse (

    val reference: kotlin.String? = null,

    val name: kotlin.String? = null,

    val email: kotlin.String? = null

)
