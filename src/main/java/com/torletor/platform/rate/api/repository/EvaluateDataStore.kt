package com.torletor.platform.rate.api.repository

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EvaluateDataStore(
    val rateRepository: RateRepository,
    val togglesRepository: TogglesRepository,
    private val scope: CoroutineScope,
    authorizedFlow: StateFlow<Boolean>,
) {

    enum class NeedForEvaluate {
        INIT,
        IN_PROGRESS,
        HAS_ITEM_EVALUATE,
        NOTHING,
    }

    val hasOrderForEvaluate = AtomicReference(NeedForEvaluate.INIT)

    var fetchJob: Job? = null

    val _evaluateItemFlow = MutableStateFlow<OrderRate?>(null)
    val evaluateItemFlow: StateFlow<OrderRate?> = _evaluateItemFlow

    val _evaluateItemOldFlow = MutableStateFlow<OrderItemForRate?>(null)
    val evaluateItemOldFlow: StateFlow<OrderItemForRate?> = _evaluateItemOldFlow

    init {
        scope.launch { authorizedFlow.collect(EvaluateDataStoreCollector(this@EvaluateDataStore)) }
    }

    fun hasOrderForEvaluate(): Boolean = hasOrderForEvaluate.get() == NeedForEvaluate.HAS_ITEM_EVALUATE

    fun fetch() {
        fetchJob?.cancel()
        fetchJob = scope.launch { fetchItems() }
    }

    fun getItemForEvaluate(): OrderRate? = _evaluateItemFlow.value

    fun getItemForEvaluateOld(): OrderItemForRate? = _evaluateItemOldFlow.value
}
