/*
 * Starts one coroutine in the given scope for each goods id in a received snapshot, and each
 * coroutine syncs that id's operations.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.GoodsOperation
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("MaxLineLength")
class SyncGoodsOperationsCollector(private val scope: CoroutineScope, private val repository: CartRepositoryImpl) : FlowCollector<Map<String, LinkedList<GoodsOperation>>> {
    override suspend fun emit(value: Map<String, LinkedList<GoodsOperation>>) =
            value.forEach { (itemId, operations) ->
                scope.launch {
                    repository.syncGoodsOperations(itemId, operations)
                }
            }
}
