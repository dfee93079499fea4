/*
 * Value of id, name and visible flag; equality compares all three.
 */
package com.torletor.platform.goods.entity.comment

data class NegativeReason(
    val id: Int,
    val name: String,
    val visible: Boolean
)
