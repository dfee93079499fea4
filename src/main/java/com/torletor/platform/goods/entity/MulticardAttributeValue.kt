/*
 * One attribute value with selection flags, linked item id and image.
 */
package com.torletor.platform.goods.entity

data class MulticardAttributeValue(
    val id: Long,
    val name: String,
    val selected: Boolean,
    val selectable: Boolean,
    val itemId: Long,
    val imageUrl: String
)
