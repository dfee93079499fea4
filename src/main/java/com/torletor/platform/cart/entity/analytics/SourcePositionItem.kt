/*
 * Pairs an item id with its integer position in a source.
 */
package com.torletor.platform.cart.entity.analytics

data class SourcePositionItem(
    val position: Int,
    val itemId: String
)
