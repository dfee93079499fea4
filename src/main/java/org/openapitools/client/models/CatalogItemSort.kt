/*
 * Serializable sort request pairing an optional field type with an optional direction; each enum
 * constant reads and writes its lowercase string via SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemSort (
    val type: Type? = null,
    val order: Order? = null

) {
    @Serializable
    enum class Order(val value: String) {
        @SerialName(value = "asc") ASC("asc"),
        @SerialName(value = "desc") DESC("desc");
    }

    @Serializable
    enum class Type(val value: String) {
        @SerialName(value = "popular") POPULAR("popular"),
        /**
         * enumName serializes as "name".
         */
        @SerialName(value = "name") enumName("name"),
        @SerialName(value = "price") PRICE("price"),
        @SerialName(value = "sale") SALE("sale"),
        @SerialName(value = "original") ORIGINAL("original"),
        @SerialName(value = "rating") RATING("rating"),
        @SerialName(value = "purchase") PURCHASE("purchase");
    }

}
