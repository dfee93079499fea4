/*
 * Groups a card id with its list of attributes.
 */
package com.torletor.platform.goods.entity

data class Multicard(
    val id: Long,
    val attributes: List<MulticardAttribute>
)
