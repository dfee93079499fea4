package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Регистрирует сбор [flow] (состояния процессинга) в контексте [owner], как только он переходит
 * в состояние STARTED, и останавливает, когда уходит в STOPPED.
 */
class ProcessingStateCollector(
    private val owner: OrderFragment,
    private val flow: Flow<Any?>,
    private val processingState: CardListState,
    private val context: Context
) {

    /**
     * Suspends the caller until owner is destroyed; every return to STARTED restarts collection
     * with the same state and context.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            processingCollectLambda(
                flow,
                processingState,
                context
            )
        )
    }
}
