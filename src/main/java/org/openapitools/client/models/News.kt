/*
 * Describes a news page for kotlinx.serialization: a page type, heading, left-menu navigation
 * items and a list of NewsItem blocks, each read from the JSON key named in its SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs all four keys present.
 */
@Serializable
data class News(

    @SerialName("type")
    val type: News.Type,

    @SerialName("h1")
    val h1: kotlin.String,

    @SerialName("leftMenuNavigation")
    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>,

    @SerialName("blocks")
    val blocks: kotlin.collections.List<NewsItem>

) {

    /**
    * 
    *
    * Values: NEWS_LIST,NEWS_ITEM
    */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * The JSON string "newsList" decodes to NEWS_LIST; value repeats that string for use in
         * code.
         */
        @SerialName(value = "newsList") NEWS_LIST("newsList"),
        @SerialName(value = "newsItem") NEWS_ITEM("newsItem");
    }

}
