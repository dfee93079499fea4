/*
 * Holds the data the autodetection sheet displays. Its defaults form the hidden state that the
 * model starts from and that Hide restores.
 */
package com.torletor.platform.storeautodetection.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperation

data class StoreAutodetectionState(
    val isShow: Boolean = false,
    val addressShort: String = "",
    val marketType: String = "",
    val storeId: Int? = null,
    val deliveryType: DeliveryType? = null,
    val pendingAdd: GoodsOperation.Add? = null,
    val isConfirmLoading: Boolean = false,
)
