package spay.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Дважды эмитит значение null в [collector].
 */
class IndexedEmitter(
    private val collector: FlowCollector<Any?>
) {

    suspend fun emitAll() {
        // Emits null exactly twice; index is not used.
        for (index in 0 until 2) {
            collector.emit(null)
        }
    }
}
