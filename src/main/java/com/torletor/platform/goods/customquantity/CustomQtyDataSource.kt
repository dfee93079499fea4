package com.torletor.platform.goods.customquantity

import com.torletor.platform.goods.entity.customqty.CustomQty
import kotlinx.coroutines.flow.SharedFlow

/**
 * Interface that describes a data source for custom quantity
 */
interface CustomQtyDataSource {
    /**
     * Quantities passed here are published to collectors of qtyFlow.
     */
    suspend fun setNewQty(qty: CustomQty?)

    val qtyFlow: SharedFlow<CustomQty>
}
