package com.torletor.platform.goods.entity

/**
 * propertyValues is mutable; changing it changes equals and hashCode.
 */
data class MulticardAttribute(
    val id: Long,
    val name: String,
    val propertyValues: ArrayList<MulticardAttributeValue>,
    val showType: ShowType
)
