/*
 * Declares a serializable enum whose SerialName strings, list and item, name the two news request
 * types.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NewsApi {

            @Serializable
        enum class TypeGetNews(val value: String) {
            @SerialName("list") LIST("list"),

    @SerialName("item") ITEM("item"),
        }
}
