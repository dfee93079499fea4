/*
 * Holds a notice's title, text and nested price attributes for kotlinx.serialization.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInnerDetails(
    val title: String,
    val text: String,
    val attributes: NoticesUpsaleInnerDetailsAttributes
)
