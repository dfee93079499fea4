/*
 * Models one item record for kotlinx.serialization, with a nested enum of label codes.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present when decoding, while the nullable ones fall back to
 * null when absent.
 */
@Serializable
public data class Item(
    public val productId: Long,
    public val slug: String,
    public val prices: ItemPrices,
    public val badges: List<ItemBadge>,
    public val quantity: ItemQuantity,
    public val name: String? = null,
    @SerialName(value = "package")
    public val `package`: String? = null,
    public val pictures: List<ItemPictures>? = null,
    public val labels: Set<Labels>? = null,
    public val appliedPromotions: Set<String>? = null,
    public val chips: ItemChips? = null,
) {
    /**
     * Constants are encoded by name, which equals each value string, and repeated labels collapse
     * in the Set.
     */
    @Serializable
    public enum class Labels(
        public val `value`: String,
    ) {
        SAMPLE("SAMPLE"),
        NOT_AVAILABLE("NOT_AVAILABLE"),
        NOT_AVAILABLE_HERE("NOT_AVAILABLE_HERE"),
        ADULT("ADULT"),
        BLOCKED_FOR_SALE("BLOCKED_FOR_SALE"),
        ID_VERIFICATION_REQUIRED("ID_VERIFICATION_REQUIRED"),
    }
}
