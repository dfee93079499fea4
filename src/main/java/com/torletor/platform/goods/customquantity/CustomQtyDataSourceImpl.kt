/*
 * Exposes custom quantities as a shared stream: setNewQty forwards each non-null value into a
 * private flow that observers read through qtyFlow.
 */
package com.torletor.platform.goods.customquantity

import com.torletor.platform.goods.entity.customqty.CustomQty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * CustomQtyDataSource implementation
 */
internal class CustomQtyDataSourceImpl : CustomQtyDataSource {
    /**
     * No replay or buffer: a value emitted while nobody collects is lost, and emit suspends until
     * collectors receive it.
     */
    private val _qtyFlow = MutableSharedFlow<CustomQty>()
    override val qtyFlow: SharedFlow<CustomQty> = _qtyFlow.asSharedFlow()

    /**
     * Sets new custom quantity that will be accessible via [qtyFlow]
     */
    override suspend fun setNewQty(qty: CustomQty?) {
        if (qty != null) _qtyFlow.emit(qty)
    }
}
