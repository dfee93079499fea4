/*
 * Product fields, all nullable, that nest Badges and Rating.
 */
package com.torletor.platform.action_preview

data class SelectionGoods(
    val id: Int?,
    val name: String?,
    val images: String?,
    val badges: Badges?,
    val rating: Rating?,
    val isAdult: Boolean?,
    val isBlockedForSale: Boolean?,
    val productWeight: String?
) {
    /**
     * No-argument constructor builds an instance with all eight fields null.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
