/*
 * Commands for a goods-operation queue, grouped into awaiting-operation and failed-operation
 * families; being sealed, a `when` over them can be exhaustive without an else branch.
 */
package com.torletor.platform.cart

internal sealed class GoodsOperationsQueueCommand {

    /**
     * Commands about pending operations: clearing listed ids for one goods id, marking one
     * finished, or enqueueing a new operation.
     */
    sealed class AwaitingOperations : GoodsOperationsQueueCommand() {
        data class Clear(val goodsId: String, val idsList: List<String>) :
            AwaitingOperations()
        data class ExecutableOperationFinished(val goodsId: String, val id: String) :
            AwaitingOperations()
        data class ExecutableOperationForQueue(val operation: GoodsOperation) :
            AwaitingOperations()
    }

    sealed class FailedOperation : GoodsOperationsQueueCommand() {
        data class Clear(val goodsId: String) :
            FailedOperation()

        data class Save(val operation: GoodsOperation) :
            FailedOperation()
    }
}
