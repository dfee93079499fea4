/*
 * Serializable news page model holding its type, heading, left-menu navigation items and content
 * blocks.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class News(
    val type: Type,
    val h1: String,
    val leftMenuNavigation : List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val blocks: List<NewsItem>
) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName, not value, sets the JSON string, so keep both equal.
         */
        @SerialName("newsList")
        NEWS_LIST("newsList"),

        @SerialName("newsItem")
        NEWS_ITEM("newsItem")
    }
}
