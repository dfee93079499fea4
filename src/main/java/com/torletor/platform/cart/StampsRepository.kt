package com.torletor.platform.cart

import kotlinx.coroutines.flow.StateFlow

interface StampsRepository {
    val availableStampsFlow: StateFlow<Stamps?>
    suspend fun initStamps()
    suspend fun remove(stampCode: String)
    suspend fun modify(stampCode: String, amount: Int)
    suspend fun undo(stampCode: String)
    /**
     * Overloaded: this form applies one amount to all the codes, the other takes an operation
     * success result.
     */
    suspend fun saveCartResult(stampCodes: List<String>, amount: Int)
    suspend fun add(stampCode: String, amount: Int, availableAmount: Int)
    suspend fun saveCartResult(success: GoodsOperationResult.Success)
}
