/*
 * Decodes a message listing into its sections and a page count; both JSON keys must be present
 * because neither has a default.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponse(

    @SerialName("sections")
    val sections: List<GetMessagesResponseSectionsInner>,

    @SerialName("pages")
    val pages: Int

)
