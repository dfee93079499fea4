/*
 * Public contract for building receipt screen models and for shutting down the feature that owns
 * them.
 */
package com.torletor.kmp.receipt

import com.torletor.kmp.receipt.mvi.ReceiptConfig
import com.torletor.kmp.receipt.mvi.ReceiptEffect
import com.torletor.kmp.receipt.mvi.ReceiptModel
import com.torletor.kmp.receipt.mvi.ReceiptState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes a store's effect stream and state, returning further effects; create accepts a set of
 * these.
 */
typealias StoreFeature = (Flow<ReceiptEffect>, StateFlow<ReceiptState>) -> Flow<ReceiptEffect>

interface ReceiptFeature {

    fun create(
        config: ReceiptConfig,
        publicStoresFeatures: Set<StoreFeature>
    ): ReceiptModel

    fun close()

}
