/*
 * An attribute with its name, values and show type.
 */
package com.torletor.platform.goods.entity

data class MulticardAttribute(
    val id: Long,
    val name: String,
    val propertyValues: List<MulticardAttributeValue>,
    val showType: ShowType
)
