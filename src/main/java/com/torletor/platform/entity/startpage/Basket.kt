/*
 * Immutable snapshot of a basket holding a position count plus an optional delivery store, user
 * and delivery type, which default to zero or null. The generated equals covers all five fields,
 * matching the hand-written hash.
 */
package com.torletor.platform.entity.startpage

data class Basket(
    val positionsCount: Int = 0,
    val deliveryStoreAlias: String? = null,
    val deliveryStoreId: Int? = null,
    val userId: Int? = null,
    val deliveryType: String? = null
) {
    // Hash and text put deliveryType before userId, unlike the constructor.
    override fun hashCode(): Int {
        var result = positionsCount.hashCode()
        result = result * 31 + (deliveryStoreAlias?.hashCode() ?: 0)
        result = result * 31 + (deliveryStoreId?.hashCode() ?: 0)
        result = result * 31 + (deliveryType?.hashCode() ?: 0)
        // Null fields contribute 0, so a default Basket() hashes to 0.
        result = result * 31 + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Basket(positionsCount=$positionsCount, deliveryStoreAlias=$deliveryStoreAlias, " +
            "deliveryStoreId=$deliveryStoreId, deliveryType=$deliveryType, userId=$userId)"
}
