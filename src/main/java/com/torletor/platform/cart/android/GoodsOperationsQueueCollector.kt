/*
 * Applies queue commands to the repository's per-goods maps of failed and awaiting operations,
 * changing them in place. Queueing an executable operation reports it through emitDirtySuccess,
 * appends it to that goods id's list, then emits a snapshot of every awaiting list to the
 * repository's requests flow.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.GoodsOperationsQueueCommand
import java.util.LinkedList
import kotlinx.coroutines.flow.FlowCollector

class GoodsOperationsQueueCollector(private val repository: CartRepositoryImpl) : FlowCollector<GoodsOperationsQueueCommand> {
    override suspend fun emit(command: GoodsOperationsQueueCommand) {
        val failedOperations = repository.failedOperations
        val awaitingOperations = repository.awaitingOperations
        when (command) {
            is GoodsOperationsQueueCommand.FailedOperation.Clear -> failedOperations.remove(command.goodsId)
            is GoodsOperationsQueueCommand.FailedOperation.Save ->
                failedOperations[command.failedOperation.goodsId] = command.failedOperation
            is GoodsOperationsQueueCommand.AwaitingOperations.Clear -> {
                // Keeps only the operations whose id is absent from the command's list, and a
                // goods id with no entry yields an empty list.
                val goodsOperations = awaitingOperations[command.goodsId].orEmpty().filterTo(mutableListOf()) {
                    it.id !in command.operationsIdList
                }
                // Removes the key once nothing is left, so a cleared goods id does not keep an
                // empty list.
                if (goodsOperations.isEmpty())
                    awaitingOperations.remove(command.goodsId)
                else
                    awaitingOperations[command.goodsId] = LinkedList(goodsOperations)
            }
            is GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue -> {
                command.operation.apply {
                    repository.emitDirtySuccess(this)
                    awaitingOperations[goodsId] = (awaitingOperations[goodsId] ?: LinkedList()).also { it.add(this) }
                    // toMap copies only the outer map, so the LinkedList values in the snapshot
                    // are the same instances this collector later changes.
                    repository.requests.emit(awaitingOperations.toMap())
                }
            }
        }
    }
}
