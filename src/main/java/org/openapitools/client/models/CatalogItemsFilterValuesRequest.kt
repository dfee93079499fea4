/*
 * Defines a serializable request for catalog filter values in which every field is nullable and
 * defaults to null, so callers set only the criteria they need; requestType is sent as one of
 * seven numeric strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * kotlinx.serialization generates the serializer, which maps each property to the JSON key given
 * in its SerialName.
 */
@Serializable

data class CatalogItemsFilterValuesRequest (

    @SerialName("ids")
    val ids: List<Int>? = null,

    @SerialName("categoryId")
    val categoryId: Int? = null,

    @SerialName("selectionId")
    val selectionId: Int? = null,

    @SerialName("selectionGroupId")
    val selectionGroupId: Int? = null,

    @SerialName("collectionId")
    val collectionId: Int? = null,

    @SerialName("query")
    val query: String? = null,

    @SerialName("key")
    val key: String? = null,

    @SerialName("requestType")
    val requestType: RequestType? = null,

    @SerialName("filters")
    val filters: CatalogFilterRequest? = null

) {

    /**
     * Values: _1,_2,_3,_4,_5,_6,_7
     */

    @Serializable
    enum class RequestType(val value: String) {

        /**
         * Each constant is encoded as the string in its SerialName rather than its Kotlin name, so
         * _1 becomes "1".
         */
        @SerialName(value = "1")
        _1("1"),

        @SerialName(value = "2")
        _2("2"),

        @SerialName(value = "3")
        _3("3"),

        @SerialName(value = "4")
        _4("4"),

        @SerialName(value = "5")
        _5("5"),

        @SerialName(value = "6")
        _6("6"),

        @SerialName(value = "7")
        _7("7")

    }

}
