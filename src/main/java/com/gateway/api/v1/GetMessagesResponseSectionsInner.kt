/*
 * Serializable section with a PrivateMessagesSection alias and optional messages that default to
 * null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponseSectionsInner(
    val alias: PrivateMessagesSection,
    val messages: List<GetMessagesResponseSectionsInnerMessagesInner>? = null,
)
