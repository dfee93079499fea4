/*
 * Each sendSuccess emits a Unit into a private shared flow with no replay, so only collectors
 * active at that moment could receive it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.repository.OrderEditingResultRepository
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderEditingResultRepositoryImpl : OrderEditingResultRepository {

    private val mutableSuccessFlow = MutableSharedFlow<Unit>()

    override suspend fun sendSuccess() {
        mutableSuccessFlow.emit(Unit)
    }
}
