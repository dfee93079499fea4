/*
 * Describes one section of a listing: its alias is decoded by a serializer looked up at runtime
 * via @Contextual, and messages stay null when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponseSectionsInner(

    @SerialName("alias")
    @Contextual
    val alias: PrivateMessagesSection,

    @SerialName("messages")
    val messages: List<GetMessagesResponseSectionsInnerMessagesInner>? = null

)
