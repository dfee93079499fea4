/*
 * Holds one stamps tab's display data: count and full price as text, price parts, stamps per item.
 */
package com.torletor.platform.goods.android.view

import com.torletor.platform.goods.android.entity.PriceParts

data class StampsTabItem(
    val count: String,
    val priceFull: String,
    val priceParts: PriceParts,
    val stampsPerItem: Int,
    val hasStampsImage: Boolean,
)
