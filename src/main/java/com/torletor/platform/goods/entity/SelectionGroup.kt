/*
 * Value of id, name and position; equality compares all three fields.
 */
package com.torletor.platform.goods.entity

data class SelectionGroup(
    val id: Int,
    val name: String,
    val position: Int
)
