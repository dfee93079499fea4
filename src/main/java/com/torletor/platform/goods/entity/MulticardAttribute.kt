package com.torletor.platform.goods.entity

/**
 * propertyValues keeps the order the server sent.
 */
data class MulticardAttribute(
    val id: Long,
    val name: String,
    val propertyValues: List<MulticardAttributeValue>,
    val showType: ShowType
)
