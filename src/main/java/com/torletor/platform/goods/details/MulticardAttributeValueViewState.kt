/*
 * One value of a multicard attribute, with selection flags, item id and image URL.
 */
package com.torletor.platform.goods.details

data class MulticardAttributeValueViewState(
    val name: String,
    val selected: Boolean,
    val selectable: Boolean,
    val itemId: Long,
    val imageUrl: String,
)
