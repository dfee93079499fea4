/*
 * Builds item view states for the combo listing: each preview whose combo is loaded becomes one
 * card, combining the preview text with prices, discount and cart quantity taken from the loaded
 * combo and the cart map. map walks the previews and calls calculateCartState for each item.
 */
package com.torletor.platform.combo.items

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.Combo
import java.math.BigDecimal

internal class ComboItemsViewStateMapper(
    private val context: Context,
    private val pricesStateMapper: PricesStateMapper,
) {

    fun map(state: ComboItemsState): ComboItemsContentViewState {
        val previews = state.previews
        val loadedCombos = state.loadedCombos
        val cartGoods = state.cartGoods

        // Previews keep their order, and a preview with no entry in loadedCombos is dropped, so a
        // card appears only once its combo data has arrived.
        val items = previews.mapNotNull { preview ->
            val loadedCombo = loadedCombos[preview.comboId] ?: return@mapNotNull null
            val goods = loadedCombo.goods
            // A discount needs a positive regular cost above the current cost: costRegular 200
            // with cost 150 gives true, and a zero costRegular never does. Both the label and the
            // strikethrough price depend on it.
            val hasDiscount = loadedCombo.costRegular > loadedCombo.cost && loadedCombo.costRegular > BigDecimal.ZERO
            ComboItemViewState(
                comboId = preview.comboId,
                title = preview.title,
                description = preview.description,
                imageUrl = preview.imageUrl,
                discountLabelText = loadedCombo.discount.takeIf { it.isNotBlank() && hasDiscount },
                priceText = pricesStateMapper.formatCost(loadedCombo.cost, null),
                strikethroughPriceText = if (hasDiscount) {
                    pricesStateMapper.formatCost(loadedCombo.costRegular, null)
                } else {
                    null
                },
                cartState = calculateCartState(loadedCombo, cartGoods),
                containsAdultGoods = goods.any { it.isAdult },
                isBlockedForSale = goods.any { it.isBlockedForSale },
            )
        }
        return ComboItemsContentViewState(
            items = ArrayList(items),
            isAdultCheckPassed = state.isAdultCheckPassed,
        )
    }

    private fun calculateCartState(
        combo: Combo,
        cartGoods: Map<String, Int?>
    ): CartSectionViewState {
        // The combo count is the smallest per-item quantity. The cart map value is used first, and
        // the item's inCartCount is used when that value is absent or null, so goods at 3 and 1
        // give 1. A combo with no goods gives 0, which is NotInCart.
        val count = combo.goods.minOfOrNull { goods ->
            cartGoods[goods.id] ?: goods.inCartCount
        } ?: 0
        return when {
            count > 0 -> {
                CartSectionViewState.InCart(
                    count = count,
                    totalPriceText = pricesStateMapper.formatCost(combo.cost * BigDecimal(count), null),
                    unitText = context.getString(R.string.lp_combo_items_cart_counter, count)
                )
            }

            else -> CartSectionViewState.NotInCart
        }
    }
}
