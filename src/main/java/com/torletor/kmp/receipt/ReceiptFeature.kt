package com.torletor.kmp.receipt

import com.torletor.kmp.receipt.mvi.ReceiptConfig
import com.torletor.kmp.receipt.mvi.ReceiptModel

interface ReceiptFeature {

    fun create(
        config: ReceiptConfig,
        publicStoresFeatures: Set<StoreFeature>
    ): ReceiptModel

    /**
     * In DefaultReceiptFeature this cancels all created stores, and later create() calls throw.
     */
    fun close()

}
