/*
 * Serializable response holding message sections plus an integer page count.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponse(
    val sections: List<GetMessagesResponseSectionsInner>,
    val pages: Int,
)
