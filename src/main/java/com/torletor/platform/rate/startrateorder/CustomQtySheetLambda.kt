/*
 * Builds the callback that the custom-quantity sheet calls with the chosen quantity and its
 * arguments: it first sends an add-to-cart analytics event with the old and new quantities, then
 * hands the change to the view model in a coroutine.
 */
package com.torletor.platform.rate.startrateorder

import androidx.lifecycle.viewModelScope
import com.torletor.platform.goods.customquantity.CustomQtySheetArguments
import com.torletor.platform.goods.customquantity.CustomQtySheetFragment
import kotlinx.coroutines.launch

internal fun CustomQtySheetFragment.provideCustomQtySheetLambda(): (Int, CustomQtySheetArguments) -> Unit =
    { changedQuantity, arguments ->
        viewModel.goodsAnalytics.addToCartCustomQty(
            skuId = arguments.goodsId,
            skuName = arguments.name,
            skuPrice = arguments.cost,
            oldPrice = arguments.costRegular,
            source = arguments.source,
            oldQty = if (arguments.isWeight)
                arguments.countAdded.toBigDecimal().multiply(arguments.weightNet)
                    .toString()
            else
                arguments.countAdded.toString(),
            newQty = if (arguments.isWeight)
                changedQuantity.toBigDecimal().multiply(arguments.weightNet)
                    .toString()
            else
                changedQuantity.toString(),
            searchQuery = arguments.searchRequest,
            categoryId = arguments.categoryId,
            subgroupId = arguments.subcategoryId
        )
        viewModel.viewModelScope.launch {
            // Launched after the analytics call, so the lambda returns at once without waiting for
            // the quantity update.
            viewModel.onQuantityChanged(arguments, changedQuantity)
        }
    }
