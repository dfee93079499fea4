/*
 * Turns card-addition outcomes into Success or Error results, each tagged with its
 * CardAdditionSource, and emits them on one shared flow.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import kotlinx.coroutines.flow.MutableSharedFlow

class AddCardResultDataSource {
    val nowMs: () -> Long = { System.currentTimeMillis() }

    @Volatile
    var skipSbpReturnUntilMs: Long = 0L

    @Volatile
    var skipUntilReturnHandled: Boolean = false

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the value, and
     * a value emitted while nothing collects is lost.
     */
    val addCardFlow: MutableSharedFlow<Result> = MutableSharedFlow()

    suspend fun error(source: CardAdditionSource) {
        addCardFlow.emit(Result.Error(source))
    }

    suspend fun success(source: CardAdditionSource, isNeedToLoadPayments: Boolean) {
        addCardFlow.emit(Result.Success(source, isNeedToLoadPayments))
    }

    sealed class Result {
        data class Success(val source: CardAdditionSource, val isNeedToLoadPayments: Boolean): Result()
        data class Error(val source: CardAdditionSource): Result()
    }
}
