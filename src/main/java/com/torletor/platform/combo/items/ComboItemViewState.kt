/*
 * Everything one combo card shows: preformatted texts, optional discount and strikethrough labels,
 * its cart section, and adult and sale-blocked flags.
 */
package com.torletor.platform.combo.items

data class ComboItemViewState(
    val comboId: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val discountLabelText: String?,
    val priceText: String,
    val strikethroughPriceText: String?,
    val cartState: CartSectionViewState,
    val containsAdultGoods: Boolean,
    val isBlockedForSale: Boolean
)
