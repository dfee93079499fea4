/*
 * Holds just a category's id and name as a data class.
 */
package com.torletor.platform.goods.entity

data class CategoryAnalytics(
    val id: String,
    val name: String
)
