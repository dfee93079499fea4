/*
 * Holds one combo id together with a list of goods ids.
 */
package com.torletor.platform.goods.entity

data class ComboBatchItem(
    val comboId: Long,
    val goodsIds: List<Long>
)
