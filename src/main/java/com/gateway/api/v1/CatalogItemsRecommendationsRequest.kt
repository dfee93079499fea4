/*
 * Holds the body of a catalog recommendations request: a required recommendation type plus
 * optional lookup, filter, sort and paging fields, each defaulting to null so input that omits
 * them still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class CatalogItemsRecommendationsRequest (
    val recommendType: RecommendType,
    val id: Int? = null,
    val goalId: String? = null,
    val searchQuery: String? = null,
    val contextItems: List<CatalogRecommendContextItem>? = null,
    val filters: CatalogFilterRequest? = null,
    val sort: CatalogItemSort? = null,
    val limit: Int? = null,
    val offset: Int? = null,

) {
    /**
     * Serialized as the quoted string in each SerialName, which matches its value; an unlisted
     * string fails to decode.
     */
    @Serializable
    enum class RecommendType(val value: String) {
        @SerialName("1") _1("1"),
        @SerialName("2") _2("2"),
        @SerialName("3") _3("3"),
        @SerialName("4") _4("4"),
        @SerialName("7") _7("7"),
        @SerialName("8") _8("8"),
        @SerialName("9") _9("9")
    }
}
