/*
 * Stores the quantity chosen on the custom-quantity sheet as a CustomQty for the sheet's goods id,
 * then asks the sheet to close. onQuantityChanged launches the write in viewModelScope, and
 * closeRequested turns true only after customQtyDataSource accepts it.
 */
package com.torletor.platform.goods.customquantity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.entity.customqty.CustomQty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CustomQuantityViewModel(
    val goodsAnalytics: GoodsAnalytics,
    val cartAnalytics: CartAnalytics,
    private val customQtyDataSource: CustomQtyDataSource
) : ViewModel() {

    private val _closeRequested = MutableStateFlow(false)

    val closeRequested: StateFlow<Boolean> = _closeRequested.asStateFlow()

    fun onQuantityChanged(arguments: CustomQtySheetArguments, quantity: Int) {
        viewModelScope.launch {
            setNewQtyAndClose(arguments, quantity)
        }
    }

    private suspend fun setNewQtyAndClose(arguments: CustomQtySheetArguments, qty: Int) {
        customQtyDataSource.setNewQty(
            CustomQty(
                goodsId = arguments.goodsId,
                qty = qty
            )
        )
        // Reached only once setNewQty returns; if it throws, the flag stays false and no close is
        // requested.
        _closeRequested.value = true
    }
}
