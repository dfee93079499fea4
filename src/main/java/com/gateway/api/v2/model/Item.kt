/*
 * Models one catalog item for JSON encoding and decoding with kotlinx.serialization, nesting
 * price, badge, quantity, picture and chip types.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five properties are required on decode; the others become null when their keys are
 * absent.
 */
@Serializable
data class Item(
    @SerialName("productId") val productId: Long, @SerialName("slug") val slug: String, @SerialName("prices") val prices: ItemPrices,
    @SerialName("badges") val badges: List<ItemBadge>,
    @SerialName("quantity") val quantity: ItemQuantity,
    @SerialName("name") val name: String? = null,
    @SerialName("package") val `package`: String? = null,
    @SerialName("pictures") val pictures: List<ItemPictures>? = null,
    @SerialName("labels") val labels: Set<Labels>? = null,
    @SerialName("appliedPromotions") val appliedPromotions: Set<String>? = null,
    @SerialName("chips") val chips: ItemChips? = null
) {
    /**
     * Entries serialize by constant name, not by value; by default an unlisted label fails
     * decoding.
     */
    @Serializable
    enum class Labels(val value: String) {
        SAMPLE("SAMPLE"),
        NOT_AVAILABLE("NOT_AVAILABLE"),
        NOT_AVAILABLE_HERE("NOT_AVAILABLE_HERE"),
        ADULT("ADULT"),
        BLOCKED_FOR_SALE("BLOCKED_FOR_SALE"),
        ID_VERIFICATION_REQUIRED("ID_VERIFICATION_REQUIRED");
    }
}
